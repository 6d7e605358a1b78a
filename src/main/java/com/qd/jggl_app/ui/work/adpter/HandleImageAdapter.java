/*
 * Drives a photo grid that mixes chosen photos with an add-photo button. Each ImageInfo's type
 * field picks the row layout. convert then registers the matching child click, delete on a photo
 * and add on the button, so the owning screen handles removing and adding.
 */
package com.qd.jggl_app.ui.work.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qd.jggl_app.R;

import java.util.List;

public class HandleImageAdapter extends BaseQuickAdapter<ImageInfo, BaseViewHolder> {

    public HandleImageAdapter(List<ImageInfo> data) {
        super(R.layout.adapter_image_add, data);
        // The delegate reads the view type straight from the item's type field, and
        // registerItemType links each type to its layout.
        setMultiTypeDelegate(new MultiTypeDelegate<ImageInfo>() {
            @Override
            protected int getItemType(ImageInfo imageInfo) {
                return imageInfo.type;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(ImageInfo.NORMAL, R.layout.adpter_photo_item)
                .registerItemType(ImageInfo.ADD, R.layout.adapter_image_add)
                .registerItemType(ImageInfo.ADD, R.layout.adapter_image_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageInfo item) {
        switch (helper.getItemViewType()) {
            case ImageInfo.NORMAL:
                helper.addOnClickListener(R.id.btn_delete);
                SimpleDraweeView imageView = helper.getView(R.id.iv_photo);
                imageView.setImageURI(item.imgUrl);
                break;
            case ImageInfo.ADD:
                helper.addOnClickListener(R.id.btn_add_photo);
                break;
        }
    }
}
