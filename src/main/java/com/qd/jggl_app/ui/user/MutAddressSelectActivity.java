/*
 * Loads the area tree through UserViewModel, links each node to its parent and copies every node
 * into flatAreaInfos. Nodes whose code appears in the incoming extra start ticked.
 * updateTitleAddress then refills points for the level held in currentAreaBean and draws a
 * breadcrumb whose entries can be clicked. Row clicks move down a level or toggle the row, and the
 * back button moves up a level. Ticks are stored on the nodes themselves, so they survive moving
 * between levels, and tv_ok gathers them from the flat list rather than from the rows on screen.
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
import com.qd.jggl_app.event.ZFAreaSelectEvent;
import com.qd.jggl_app.ui.adapter.MyMutAreaListAdapter;
import com.qd.jggl_app.ui.user.model.AreaBean;
import com.qd.jggl_app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Multi-select twin of AddressSelectActivity: walks the same area tree, ticks any number of areas
 * at any level (iv_check), and on 确定 posts the ticked areas as a ZFAreaSelectEvent and closes.
 * The extra KSelectAreaKey carries the comma-joined codes already chosen, which start ticked.
 */
public class MutAddressSelectActivity extends BaseActivity {

    /**
     * Callers such as RegisterUserTypeActivity put the already chosen codes under this key.
     */
    public static String KSelectAreaKey = "KSelectAreaKey";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.tv_address)
    TextView addressView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /** Rows on screen: the children of currentAreaBean, or the top level when it is null. */
    List<AreaBean> points = new ArrayList<>();
    /**
     * The adapter is given points once, and points is later refilled in place rather than
     * reassigned.
     */
    MyMutAreaListAdapter adapter;
    UserViewModel viewModel;

    /**
     * These are the top-level areas exactly as loaded, and they are shown whenever currentAreaBean
     * is null.
     */
    List<AreaBean> allAreaInfos = new ArrayList<>();
    /** Every area of the tree, parents before their children, for collecting the ticked ones. */
    List<AreaBean> flatAreaInfos = new ArrayList<>();
    /**
     * This is the level whose children are listed; null means the top level.
     */
    AreaBean currentAreaBean;
    /**
     * Only contains is called on this list, so the fixed-size list from Arrays.asList is enough.
     */
    List<String> selectKeys = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mut_address_select);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        viewModel = new UserViewModel(this);
        tvTitle.setText(R.string.mut_address_title);

        String keys = getIntent().getStringExtra(KSelectAreaKey);
        // If the extra is absent or empty, selectKeys stays empty and no area starts ticked.
        if (keys != null && keys.length() > 0) {
            selectKeys = Arrays.asList(keys.split(","));
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyMutAreaListAdapter(points);
        mRecyclerView.setAdapter(adapter);

        // The tick box toggles the area and keeps the current level.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> toggle(position));

        // A row with children opens that level; a leaf row toggles like its tick box.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            AreaBean area = points.get(position);
            // Opening a level does not tick the parent; only its tick box or a leaf row changes a
            // tick.
            if (area.getChildren() != null && area.getChildren().size() > 0) {
                currentAreaBean = area;
                updateTitleAddress();
            } else {
                toggle(position);
            }
        });

        loadData();
    }

    void toggle(int position) {
        AreaBean area = points.get(position);
        area.setSelect(!area.isSelect());
        // Only this row is redrawn, because a tick changes nothing else in the list.
        adapter.notifyItemChanged(position);
    }

    void updateTitleAddress() {
        points.clear();

        if (currentAreaBean == null) {
            points.addAll(allAreaInfos);
            addressView.setText("");
        } else {
            if (currentAreaBean.getChildren() != null) {
                points.addAll(currentAreaBean.getChildren());
            }
            ArrayList<AreaBean> addressList = new ArrayList<>();
            // addressList receives the path used for the breadcrumb; every entry except the last
            // becomes a link.
            currentAreaBean.setupParentList(addressList);

            String address = "";
            for (AreaBean addressInfo : addressList) {
                address = address + addressInfo.getName() + " / ";
            }
            // This cuts the trailing separator. For example, names A and B give "A / B / ", and
            // dropping two characters leaves "A / B ". The step relies on addressList holding at
            // least one name.
            address = address.substring(0, address.length() - 2);

            // Every level above the current one is a link back to that level.
            SpannableString spannableString = new SpannableString(address);
            // start advances by the same "name / " length used to build the text, so each span
            // covers exactly its own name. In "A / B", A's link spans 0 to 4 and B gets no link.
            int start = 0;
            for (int i = 0; i < addressList.size(); i++) {
                AreaBean areaBean = addressList.get(i);
                String str = "";
                if (i < addressList.size() - 1) {
                    str = areaBean.getName() + " / ";
                    ClickableSpan span = new AreaClickableSpan(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // areaBean is a fresh variable on each pass, so each link jumps to its
                            // own ancestor.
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
            // ClickableSpan clicks only reach onClick when a LinkMovementMethod is set on the
            // TextView.
            addressView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        adapter.notifyDataSetChanged();
        if (points.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    void loadData() {
        setProgressVisible(true);

        viewModel.getAddressInfo(areaBeans -> {
            setProgressVisible(false);

            // The flat list is cleared before it is refilled, so loading again does not add every
            // node a second time.
            flatAreaInfos.clear();
            for (AreaBean areaBean : areaBeans) {
                // The parent links set here are the ones that getParent returns later for iv_back.
                areaBean.setupParentBean();
                areaBean.setupAllArea(flatAreaInfos);
            }
            // Areas chosen earlier start ticked.
            for (AreaBean areaBean : flatAreaInfos) {
                // Every node is set, not just the matches, so each tick reflects selectKeys after
                // a load.
                areaBean.setSelect(selectKeys.contains(areaBean.getCode()));
            }

            allAreaInfos.clear();
            allAreaInfos.addAll(areaBeans);
            // This call comes last, after the ticks and the top level are in place, so the first
            // drawing already shows them.
            updateTitleAddress();
        });
    }

    /**
     * The ticked areas of the whole tree, in tree order.
     */
    List<AreaBean> getSelectAreas() {
        List<AreaBean> selects = new ArrayList<>();
        for (AreaBean areaBean : flatAreaInfos) {
            if (areaBean.isSelect()) {
                selects.add(areaBean);
            }
        }
        return selects;
    }

    class AreaClickableSpan extends ClickableSpan {
        private final View.OnClickListener mListener;

        public AreaClickableSpan(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overriding without calling super leaves only this colour, so the default link
            // underline is not applied.
            ds.setColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Up one level, or close at the top level.
                if (currentAreaBean == null) {
                    finish();
                } else {
                    // If getParent returns null, currentAreaBean becomes null and the top level is
                    // shown again.
                    currentAreaBean = currentAreaBean.getParent();
                    updateTitleAddress();
                }
                break;
            case R.id.tv_ok: {
                List<AreaBean> selects = getSelectAreas();
                // The event is posted only when at least one area anywhere in the tree is ticked.
                if (selects.isEmpty()) {
                    ToastUtil.showMessage(this, "请选择管辖行政区划");
                    return;
                }
                // RegisterUserTypeActivity receives this on the main thread and keeps the whole
                // list.
                EventBus.getDefault().post(new ZFAreaSelectEvent(selects));
                finish();
            }
            break;
            default:
                break;
        }
    }
}
