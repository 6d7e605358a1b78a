/*
 * Renders string tags in a flow layout and colors each tag by a level keyword it contains: high,
 * medium, low, or a neutral style for anything else. Selecting a tag replaces its background with
 * the accent color. Unselecting reads the tag's own text back to restore the same level background
 * chosen in getView. The keyword checks run in the same order in both places, so a tag containing
 * more than one keyword gets the style of the first match.
 */
package com.qd.jggl_app.ui.work.adpter.mixstaion;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qd.jggl_app.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Description:半成品管理标签适配器
 */
public class FlowAdapter extends TagAdapter<String> {
    /**
     * Used to inflate tag views and to resolve colors and drawables for the adapter's lifetime.
     */
    private Context context;

    public FlowAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.flow_item, parent, false);
        tv.setText(s);
        if (s.contains("高")) {
            tv.setTextColor(Color.parseColor("#FFFF521E"));
            tv.setBackground(context.getResources().getDrawable(R.drawable.shape_radius_2_0fff521e));
        } else if (s.contains("中")) {
            tv.setTextColor(Color.parseColor("#FFFC8C14"));
            tv.setBackground(context.getResources().getDrawable(R.drawable.shape_radius2_0ffc8c14));
        } else if (s.contains("低")) {
            tv.setTextColor(Color.parseColor("#FF0D952F"));
            tv.setBackground(context.getResources().getDrawable(R.drawable.shape_radius2_0f0d952f));
        } else {
            tv.setTextColor(Color.parseColor("#FF646566"));
            tv.setBackground(context.getResources().getDrawable(R.drawable.shape_input_f0f1f5));
        }
        return tv;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        // The view is the TextView built in getView, so its text yields the same background
        // getView picked; text color is left alone because selection changed only the background.
        String s = ((TextView) view).getText().toString();
        int bg = s.contains("高") ? R.drawable.shape_radius_2_0fff521e
                : s.contains("中") ? R.drawable.shape_radius2_0ffc8c14
                : s.contains("低") ? R.drawable.shape_radius2_0f0d952f
                : R.drawable.shape_input_f0f1f5;
        view.setBackground(context.getResources().getDrawable(bg));
    }
}
