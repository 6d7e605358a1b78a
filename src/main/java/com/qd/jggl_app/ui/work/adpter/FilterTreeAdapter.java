/*
 * Shows filter types as selectable rows and keeps one selected id. A row whose id equals the
 * selected id gets a tinted background and blue bold text. Tapping a row reports its position to
 * an optional listener, then stores that row's id and redraws the whole list so the old highlight
 * disappears.
 */
package com.qd.jggl_app.ui.work.adpter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.FilterItemInfo;

import java.util.List;

public class FilterTreeAdapter extends BaseQuickAdapter<FilterItemInfo, BaseViewHolder> {
    /**
     * An empty or null value means no row is highlighted.
     */
    private String selectId = "";

    public interface OnItemClickLisnter {
        void click(int position);
    }

    private OnItemClickLisnter onItemClickLisnter;

    public void setOnItemClickLisnter(OnItemClickLisnter onItemClickLisnter) {
        this.onItemClickLisnter = onItemClickLisnter;
    }

    public FilterTreeAdapter(List<FilterItemInfo> data) {
        super(R.layout.adapter_filter_trouble, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterItemInfo item) {
        helper.setText(R.id.tv_title, item.getTypeName());
        FrameLayout main_layout = helper.getView(R.id.container);
        AppCompatTextView textView = helper.getView(R.id.tv_title);
        if (!TextUtils.isEmpty(selectId) && selectId.equals(item.getId())) {
            main_layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_0F0076CE));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_0076CE));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }else {
            main_layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.translate));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_323333));
            textView.setTypeface(Typeface.DEFAULT);
        }
        // The click listener is replaced on every bind, so it always captures the item this row
        // currently shows.
        main_layout.setOnClickListener(v -> {
            if (onItemClickLisnter != null) {
                onItemClickLisnter.click(helper.getAdapterPosition());
            }
            selectId = item.getId();
            notifyDataSetChanged();
        });
    }

    /**
     * Only stores the id; the highlight changes the next time rows are bound, for example after
     * notifyDataSetChanged.
     */
    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }
}
