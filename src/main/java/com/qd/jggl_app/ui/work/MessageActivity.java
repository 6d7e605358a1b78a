/*
 * Lists system announcements ten at a time with search, paging and read marking. Requests go
 * through WorkViewModel; each accepted response either replaces the list (page 1) or appends to
 * it, and messageListBeans holds the same rows as the adapter so a click position indexes both.
 * Tapping a row first asks the server to mark it read, then opens a detail screen chosen by the
 * row's source code. initData builds the tab bar, and selecting a tab only recolors the custom
 * tab's title.
 */
package com.qd.jggl_app.ui.work;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.ui.work.adpter.MessageAdapter;
import com.qd.jggl_app.ui.work.model.MessageInfo;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.util.ToastUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.tv_serch)
    AppCompatEditText tvSerch;
    @BindView(R.id.rcl_message)
    RecyclerView rclMessage;
    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Next page to request; starts at 1, reset to 1 by a search and incremented only after a
     * response is accepted.
     */
    int pageNo = 1;
    WorkViewModel viewModel;
    /**
     * Same rows as messageAdapter, in the same order; click handling and read marking index into
     * it by position.
     */
    List<MessageInfo.MessageListBean> messageListBeans;
    /**
     * Title view of the one custom tab, recolored by the tab listener.
     */
    private TextView tv_tab_title;
    private MessageAdapter messageAdapter;
    /**
     * Title of the last submitted search; load-more keeps paging this query.
     */
    private String searchTitle = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        messageListBeans = new ArrayList<>();
        viewModel = new WorkViewModel(this);
        ARouter.getInstance().inject(this);
        // Starts empty; rows arrive through setNewData and addData in getMessageList.
        messageAdapter = new MessageAdapter(this, Collections.emptyList());
        rclMessage.setLayoutManager(new LinearLayoutManager(this));
        rclMessage.setAdapter(messageAdapter);
        // getMessageList reads pageNo itself, so the listener passes no page number.
        messageAdapter.setOnLoadMoreListener(() -> {
            getMessageList(searchTitle);
        }, rclMessage);
        tvSerch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Resetting to page 1 sends the next result down the replace branch and makes a
                // response still pending for an older page fail the requestPage check, e.g. page 3
                // in flight then a search: 3 != 1, so it is dropped.
                pageNo = 1;
                searchTitle = tvSerch.getText().toString();
                getMessageList(searchTitle);
                ScreenUtils.hideSoftInputKeyBoard(this, tvSerch);
                return true;
            }
            return false;
        });
        toolbar.setListener((view, action, s) -> {
            if (action == 2) {
                onBackPressed();
            }
        });
        getMessageList("");
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The read mark is requested on every click, including sources with no detail
                // screen.
                sysEditByAnntidAndUserid(position, messageListBeans.get(position).getAnntId());
                // A01A01A01 opens the trouble detail, A01A01A06 the risk detail and A01A01A03 the
                // video warning detail, each given the row's busId as id; any other source only
                // shows a toast.
                if("A01A01A01".equals(messageListBeans.get(position).getSource())){
                    ARouter.getInstance().build("/app/work/trouble/detail").withString("id",messageListBeans.get(position).getBusId()).navigation();
                }else if("A01A01A06".equals(messageListBeans.get(position).getSource())){
                    ARouter.getInstance().build("/app/work/risk/detail").withString("id",messageListBeans.get(position).getBusId()).navigation();
                }else if("A01A01A03".equals(messageListBeans.get(position).getSource())){
                    ARouter.getInstance().build("/app/workVideo/Warning/Detail/Activity").withString("id",messageListBeans.get(position).getBusId()).navigation();
                }else {
                    ToastUtil.showMessage(MessageActivity.this,"应用开发中，请前往网页处理");
                }

            }
        });
        initData();
    }

    private void initData() {
        TabLayout.Tab tabAll = tabLayout.newTab().setText("全部");
        tabLayout.addTab(tabAll);
        TabLayout.Tab tabA01A01A01 = tabLayout.newTab();
        tabA01A01A01.setCustomView(R.layout.item_tablayout_message);
        tv_tab_title = tabA01A01A01.getCustomView().findViewById(R.id.tv_tab_title);
        tv_tab_title.setText("安全管理");
        tabLayout.addTab(tabA01A01A01);
        TabLayout.Tab tabA01A01A02 = tabLayout.newTab().setText("质量管理");
        tabLayout.addTab(tabA01A01A02);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only tabA01A01A01 has a custom view, so this check limits recoloring to that
                // tab.
                if (tab.getCustomView() != null) {
                    tv_tab_title.setTextColor(getResources().getColor(R.color.colorAccent));
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                if (tab.getCustomView() != null) {
                    tv_tab_title.setTextColor(getResources().getColor(R.color.color_646566));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    void getMessageList(String anntTitle) {
        // Captures the page at request time so the callback can tell whether pageNo moved on while
        // the request was pending.
        final int requestPage = pageNo;
        viewModel.getSysAnnouncemen( requestPage, 10, anntTitle, result -> {
                if (requestPage != pageNo) {
                    return;
                }
                // Page 1 replaces both lists and moves pageNo to 2; an empty result also installs
                // the empty view.
                if (requestPage == 1) {
                    if (CollectionUtils.isEmpty(result.getRecords())) {
                        showEmputyUI();
                    }
                    messageListBeans.clear();
                    messageListBeans.addAll(result.getRecords());
                    messageAdapter.setNewData(result.getRecords());
                    pageNo++;
                    messageAdapter.loadMoreComplete();
                }
                else {
                    pageNo++;
                    messageListBeans.addAll(result.getRecords());
                    messageAdapter.addData(result.getRecords());
                    // A short page means no more data: 10 requested and 7 returned calls
                    // loadMoreEnd, which stops further load-more calls; exactly 10 keeps load-more
                    // active.
                    if (result.getRecords().size() < 10) {
                        messageAdapter.loadMoreEnd();
                    } else {
                        messageAdapter.loadMoreComplete();
                    }
                }

        });
    }
    /**
     * Sets readFlag to "1" on the cached row only after the server reports success, then redraws;
     * position is the one captured at click time.
     */
    void sysEditByAnntidAndUserid( int position,String anntId) {
        viewModel.sysEditByAnntidAndUserid( anntId, result -> {
                if(result.isSuccess()){
                    messageListBeans.get(position).setReadFlag("1");
                    messageAdapter.notifyDataSetChanged();
                }

        });
    }

    private void showEmputyUI() {
        if (messageAdapter != null) {
            // Inflated with no parent since the adapter hosts it; only reached when page 1 comes
            // back empty.
            View emptyView = View.inflate(this, R.layout.adapter_emputy_view, null);
            messageAdapter.setEmptyView(emptyView);
        }
    }
}
