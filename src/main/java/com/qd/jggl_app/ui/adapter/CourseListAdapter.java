/*
 * Shows a grouped contact list in which department title rows and member rows share one adapter.
 * Each item's type picks both the layout and the cast used to read it.
 */
package com.qd.jggl_app.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.home.model.DepartUserInfo;
import com.qd.jggl_app.ui.home.model.SysDepartInfo;

import java.util.List;

public class CourseListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public final static int TYPE_LEVEL_0 = 0;
    public final static int TYPE_LEVEL_1 = 1;

    public CourseListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.class_title_item);
        addItemType(TYPE_LEVEL_1, R.layout.class_content_item);
    }

    private static final String TAG = CourseListAdapter.class.getSimpleName();

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Type 0 items must be SysDepartInfo and type 1 items DepartUserInfo.DepartUserInfoBean,
        // because each case casts without a check and a mismatch throws ClassCastException.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                //设置标题
                helper.setText(R.id.title,((SysDepartInfo)item).getTitle());

                break;
            case TYPE_LEVEL_1:
                // Member rows reuse the title view id for the real name and add the phone number.
                DepartUserInfo.DepartUserInfoBean departUserInfoBean=(DepartUserInfo.DepartUserInfoBean)item;
                //设置名称
                helper.setText(R.id.title,departUserInfoBean.getRealname())
                        //设置电话
                        .setText(R.id.tv_phone_number,departUserInfoBean.getPhone());
                break;
        }
    }
}
