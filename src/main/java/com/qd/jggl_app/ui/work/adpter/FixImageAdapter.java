/*
 * Shows a grid of image URLs loaded with Fresco. Each cell is made square so that four cells plus
 * 30dp of margin fill the screen width.
 */
package com.qd.jggl_app.ui.work.adpter;

import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qd.jggl_app.R;
import com.qd.jggl_app.util.ScreenUtils;

import java.util.List;

public class FixImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FixImageAdapter(List<String> data) {
        super(R.layout.adapter_image_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        SimpleDraweeView imageView = helper.getView(R.id.iv_cover);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        // On a 1080px-wide screen where 30dp is 90px, each side is (1080 - 90) / 4 = 247px after
        // integer division. The cast requires the image's parent to be a FrameLayout.
        layoutParams.width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 30)) / 4;
        layoutParams.height = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 30)) / 4;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageURI(item);
    }
}
