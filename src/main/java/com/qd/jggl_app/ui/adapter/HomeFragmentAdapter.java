/*
 * Lists trouble items with their troubleshoot title, description and a due time. A solve time in
 * the past is shown with a timeout suffix and a warning color.
 */
package com.qd.jggl_app.ui.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.ui.work.model.TroubleItemInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

//首页adapter
public class HomeFragmentAdapter extends BaseQuickAdapter<TroubleItemInfo.TroubleListInfo, BaseViewHolder> {
    public HomeFragmentAdapter(List<TroubleItemInfo.TroubleListInfo> data) {
        super(R.layout.adapter_home_fragmnet_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TroubleItemInfo.TroubleListInfo item) {
        //设置标题
        helper.setText(R.id.tv_title, item.getTroubleShoot())
                .setText(R.id.tv_desc, item.getDescription());
        //设置时间
        helper.setText(R.id.tv_time, "");
        // Text and color are reset first because holders are recycled and a previous row may have
        // left timeout styling behind.
        helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.color_969799));
        if(!TextUtils.isEmpty(item.getSolveTime())){
            Date date=null;
            try {
                // Only the leading "yyyy-MM-dd HH:mm" part has to parse. On failure, date stays
                // null and the time stays blank.
                date=simpleDateFormat.parse(item.getSolveTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if(date!=null){

                // A successful parse implies a colon is present, and cutting at the last colon
                // drops the seconds: "…08:30:15" becomes "…08:30".
                String time=item.getSolveTime().substring(0,item.getSolveTime().lastIndexOf(":"));
                // A time earlier than now gets the timeout suffix and warning color; a later time
                // keeps the default color set above.
                if(date.getTime()<System.currentTimeMillis()){
                    helper.setText(R.id.tv_time,time+mContext.getString(R.string.txt_time_out));
                    helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext,R.color.color_FF521E));
                }else {
                    helper.setText(R.id.tv_time,time);
                }

            }
        }

    }
    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");
}
