/*
 * Renders user-type dictionary entries with a title, description, avatar and a current-type tag.
 * The isSelect constructor flag switches between selection mode and a display of the logged-in
 * user's current type, and changes how each item's own isSelect flag colours the title.
 */
package com.qd.jggl_app.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.model.DictBean;
import com.qd.jggl_app.ui.user.UserViewModel;

import java.util.List;

public class UserTypeSelectAdapter extends BaseQuickAdapter<DictBean, BaseViewHolder> {

    /**
     * Set once at construction and never changed; it inverts the colour meaning of item.isSelect
     * and suppresses the current tag.
     */
    private boolean isSelect;

    public UserTypeSelectAdapter(List<DictBean> data,boolean isSelect) {
        super(R.layout.item_user_type_select, data);
        this.isSelect = isSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, DictBean item) {

        helper.setText(R.id.tv_title,item.getItemText())
                .setText(R.id.tv_desc,item.getDescription());

        // The title is dark when exactly one of the adapter flag and item.isSelect is true, and
        // grey otherwise; e.g. flag false with a selected item gives dark, and flag true with a
        // selected item gives grey.
        helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext,(isSelect && !item.isSelect) || (!isSelect && item.isSelect) ? R.color.color_111A34 : R.color.color_969799));

        // The tag is visible only outside selection mode, on the entry whose value equals the
        // user's current type.
        helper.setGone(R.id.tv_current_tag,!isSelect && UserViewModel.getUser().getCurrentUserType().equals(item.getItemValue()));

        int avatarId ;

        // Each known type value maps to its own icon; any other value gets the default head
        // picture.
        switch (item.getItemValue()){
            case  "ltdy":
                avatarId  = R.mipmap.ic_ltdy;
                break;
            case  "sjdz":
                avatarId = R.mipmap.ic_sjdz;
                break;
            case  "wlcz":
                avatarId = R.mipmap.ic_wlcz;
                break;
            case  "lydw":
                avatarId  = R.mipmap.ic_lydw;
                break;
            case  "cm":
                avatarId  = R.mipmap.ic_cm;
                break;
            case  "sczz":
                avatarId  = R.mipmap.ic_sczz;
                break;
            case  "cgly":
                avatarId = R.mipmap.ic_cgly;
                break;
            case  "sbcj":
                avatarId  = R.mipmap.ic_sbcj;
                break;
            case "zgly":
                avatarId = R.mipmap.ic_zgly;
                break;
            default:
                avatarId = R.mipmap.pic_mine_heagpic;
                break;
        }
        helper.setImageResource(R.id.iv_avatar,avatarId);
    }
}
