/*
 * Shows one level of a department address book: the child departments carried in the route extras,
 * followed by pages of users fetched for depId. ButterKnife binds the views, then ARouter injects
 * the extras. After that, request seeds the list with the children and loads page 1. Later pages
 * come from the adapter's load-more callback and are appended to the same list the adapter was
 * built with. Tapping a department item reopens this route for that child department and closes
 * the current screen.
 */
package com.qd.jggl_app.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.ui.adapter.CourseListAdapter;
import com.qd.jggl_app.ui.home.model.SysDepartInfo;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

@Route(path = "/app/home/Address/Book/Child/Activity")
public class AddressBookChildActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.rcl_depart)
    RecyclerView rclDepart;
    @Autowired(name = "title")
    String title;

    @Autowired(name = "depId")
    String depId;

    @Autowired(name = "sysDepartInfo")
    SysDepartInfo sysDepartInfo;


    HomeViewModel viewModel;
    int pageNo = 1;
    private ArrayList<MultiItemEntity> multiItemEntities;
    private CourseListAdapter courseListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        toolbar.setListener((view, i, s) -> {
            if (i == 2) {
                onBackPressed();
            }
        });
        toolbar.getCenterTextView().setText(title);
        rclDepart.setLayoutManager(new LinearLayoutManager(this));
        // One list object is passed to the adapter. All later changes are made to it in place and
        // followed by notifyDataSetChanged.
        multiItemEntities = new ArrayList<>();
        courseListAdapter = new CourseListAdapter(multiItemEntities);
        rclDepart.setAdapter(courseListAdapter);
        courseListAdapter.setOnLoadMoreListener(() -> {
            queryDepartUserlist();
        }, rclDepart);
        courseListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only view type 0 items are cast to SysDepartInfo. The position indexes
            // multiItemEntities directly, so the list and the adapter positions must stay in step.
            if (courseListAdapter.getItemViewType(position) == 0) {
                ARouter.getInstance().build("/app/home/Address/Book/Child/Activity")
                        .withString("title", ((SysDepartInfo) multiItemEntities.get(position)).getTitle())
                        .withSerializable("sysDepartInfo", ((SysDepartInfo) multiItemEntities.get(position)))
                        .withString("depId", ((SysDepartInfo) multiItemEntities.get(position)).getId()).navigation();
                // The current level is closed, so the newly opened level takes its place rather
                // than stacking on top of it.
                finish();
            }
        });
        request();
    }


    private void request() {
        // The view model must exist before queryDepartUserlist runs, including calls made later
        // from load-more.
        viewModel = new HomeViewModel(this);
        // Children are added only when the list is non-null and non-empty. Otherwise the screen
        // starts empty and only users fill it.
        if (sysDepartInfo != null && sysDepartInfo.getChildren() != null && sysDepartInfo.getChildren().size() > 0) {
            multiItemEntities.clear();
            multiItemEntities.addAll(sysDepartInfo.getChildren());
        }
        queryDepartUserlist();
    }

    private void queryDepartUserlist() {
        setProgressVisible(true);
        final int requestPage = pageNo;
        viewModel.queryDepartUserlist(depId, requestPage, 10, list -> {
            setProgressVisible(false);
            if (requestPage != pageNo) {
                return;
            }
            // Page 1 always completes the load-more, whatever its size. A later page shorter than
            // 10 ends it. For example, page 2 returning 7 users sets pageNo to 3 and calls
            // loadMoreEnd.
            if (requestPage == 1) {
                pageNo++;
                courseListAdapter.loadMoreComplete();
            } else {
                pageNo++;
                if (list.size() < 10) {
                    courseListAdapter.loadMoreEnd();
                } else {
                    courseListAdapter.loadMoreComplete();
                }
            }
            multiItemEntities.addAll(list);
            courseListAdapter.notifyDataSetChanged();
            // The empty view is set only when there are neither child departments nor users.
            if (CollectionUtils.isEmpty(multiItemEntities)) {
                showEmputyUI();
            }
        });
    }

    private void showEmputyUI() {
        if (courseListAdapter != null) {
            View view = View.inflate(this, R.layout.adapter_emputy_view, null);
            courseListAdapter.setEmptyView(view);
        }
    }

}
