/*
 * Lets the user drill through a tree of areas and pick one. loadData fetches the top level through
 * UserViewModel, and updateTitleAddress rebuilds the shown list and a clickable breadcrumb from
 * currentAreaBean, which is null at the top level. Tapping an item's child view descends into that
 * area, and tapping a breadcrumb level or the back icon climbs up. Tapping an item itself posts an
 * AreaSelectEvent on EventBus and closes the screen.
 */
package com.qd.jggl_app.ui.user;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.event.AreaSelectEvent;
import com.qd.jggl_app.ui.adapter.MyAreaListAdapter;
import com.qd.jggl_app.ui.user.model.AreaBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressSelectActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_address)
    TextView addressView;

    /**
     * Backing list handed to the adapter; it is always cleared and refilled in place, followed by
     * notifyDataSetChanged, rather than replaced.
     */
    List<AreaBean> points = new ArrayList<>();
    MyAreaListAdapter adapter;
    UserViewModel viewModel;

    /**
     * Top-level areas from the last load, reused whenever navigation returns to the root.
     */
    List<AreaBean> allAreaInfos = new ArrayList<>();
    /**
     * Area whose children are listed; null means the root list is shown and the breadcrumb is
     * empty.
     */
    AreaBean currentAreaBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address_select);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        viewModel = new UserViewModel(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAreaListAdapter(points);
        mRecyclerView.setAdapter(adapter);

        // Descends one level: the tapped area becomes current and its children replace the list.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            currentAreaBean = points.get(position);
            updateTitleAddress();
        });

        // Selecting a row ends the screen; any subscriber to AreaSelectEvent receives the chosen
        // area.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            EventBus.getDefault().post(new AreaSelectEvent(points.get(position)));
            finish();
        });

        loadData();
    }

    void updateTitleAddress() {
        points.clear();

        if (currentAreaBean == null) {
            points.addAll(allAreaInfos);
            addressView.setText("");
        }else {
            points.addAll(currentAreaBean.getChildren());
            ArrayList<AreaBean> addressList = new ArrayList<>();
            currentAreaBean.setupParentList(addressList);

            String address = "";
            for (AreaBean addressInfo : addressList) {
                address = address + addressInfo.getName() + " / ";
            }
            // Trims the final "/ " so that, for levels AB and CDE, "AB / CDE / " becomes "AB / CDE
            // " with one trailing space.
            address = address.substring(0, address.length()-2);

            // every level except the last one is clickable and jumps back to that level
            SpannableString spannableString = new SpannableString(address);
            // Running offset into the joined text; each level but the last advances it by its own
            // "name / " length so the spans line up with the string.
            int start = 0;
            for (int i = 0; i < addressList.size(); i++) {
                AreaBean areaBean = addressList.get(i);
                String str = "";

                // Only levels before the last get a span; with AB and CDE the span covers offsets
                // 0 to 5, "AB / ", and tapping it makes AB current again.
                if (i < addressList.size()-1) {
                    str = areaBean.getName() + " / ";

                    ClickableSpan span = new AreaClickableSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentAreaBean = areaBean;
                            updateTitleAddress();
                        }
                    });

                    int end = start + str.length();
                    spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                start += str.length();
            }

            addressView.setText(spannableString);
            // LinkMovementMethod is what lets the ClickableSpans receive taps.
            addressView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        adapter.notifyDataSetChanged();
    }

    void loadData() {
        setProgressVisible(true);

        viewModel.getAddressInfo(areaBeans -> {
            setProgressVisible(false);

            // Each top-level area gets setupParentBean before any navigation calls getParent or
            // setupParentList.
            for (AreaBean areaBean : areaBeans) {
                areaBean.setupParentBean();
            }

            allAreaInfos.clear();
            allAreaInfos.addAll(areaBeans);
            updateTitleAddress();
        });
    }

    class AreaClickableSpan extends ClickableSpan {
        private final View.OnClickListener mListener;

        public AreaClickableSpan(View.OnClickListener listener){
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the default link styling, including its underline, is not
            // applied; only the color changes.
            ds.setColor(getResources().getColor(R.color.colorPrimary));
        }
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if(view.getId()==R.id.iv_back){
            // At the root, back closes the screen; deeper, it moves current up one level, to null
            // when the area has no parent, which shows the root list again.
            if (currentAreaBean == null) {
                finish();
            }else {
                if (currentAreaBean.getParent() != null) {
                    currentAreaBean = currentAreaBean.getParent();
                }else {
                    currentAreaBean = null;
                }
                updateTitleAddress();
            }
        }
    }
}
