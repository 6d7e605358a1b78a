/*
 * Shows a grid of image URLs loaded with Fresco. Each cell is square, with a side of one quarter
 * of the screen width after 56dp is subtracted.
 */
package com.qd.jggl_app.ui.work.adpter;

import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qd.jggl_app.R;
import com.qd.jggl_app.util.ScreenUtils;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(List<String> data) {
        super(R.layout.adapter_image_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        SimpleDraweeView imageView = helper.getView(R.id.iv_cover);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        // On a 1080px screen where 56dp is 168px, each side is (1080 - 168) / 4 = 228px, which is
        // smaller than the 30dp-margin grid's cells.
        layoutParams.width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 56)) / 4;
        layoutParams.height = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 56)) / 4;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageURI(item);
    }
}
