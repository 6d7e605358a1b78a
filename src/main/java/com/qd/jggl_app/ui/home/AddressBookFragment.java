/*
 * Top-level address book screen. It first loads the department tree, then pages through users with
 * an empty department id, appending both to one list that a CourseListAdapter shows. Views are
 * bound in onCreateView, and the stored Unbinder releases them in onDestroyView. Tapping a
 * department item opens the child-department activity with that department's title, id and object.
 */
package com.qd.jggl_app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseFragment;
import com.qd.jggl_app.ui.adapter.CourseListAdapter;
import com.qd.jggl_app.ui.home.model.SysDepartInfo;

import java.util.ArrayList;

public class AddressBookFragment extends BaseFragment {
    @BindView(R.id.tv_serch)
    AppCompatEditText  tvSerch;
    @BindView(R.id.rcl_depart)
    RecyclerView rclDepart;

    Unbinder unbinder;

    HomeViewModel viewModel;
    int pageNo = 1;
    private CourseListAdapter courseListAdapter;
    private ArrayList<MultiItemEntity> multiItemEntities;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_book, container, false);
        unbinder = ButterKnife.bind(this,  view);
        viewModel = new HomeViewModel(getContext());
        rclDepart.setLayoutManager(new LinearLayoutManager(getContext()));
        multiItemEntities = new ArrayList<>();
        // pageNo is reset each time the view is built, so a recreated view starts paging at page 1
        // again.
        pageNo = 1;
        courseListAdapter = new CourseListAdapter(multiItemEntities);
        rclDepart.setAdapter(courseListAdapter);
        courseListAdapter.setOnLoadMoreListener(() -> {
            queryDepartUserlist();
        }, rclDepart);
        courseListAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (courseListAdapter.getItemViewType(position) == 0){
                ARouter.getInstance().build("/app/home/Address/Book/Child/Activity")
                        .withString("title", ((SysDepartInfo)multiItemEntities.get(position)).getTitle())
                        .withSerializable("sysDepartInfo", ((SysDepartInfo)multiItemEntities.get(position)))
                        .withString("depId", ((SysDepartInfo)multiItemEntities.get(position)).getId()).navigation();
            }
        });
        request();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void request() {
        viewModel.queryMyDeptTreelist(list -> {
            // Users are requested only after a non-empty department tree arrives. Clearing first
            // drops any earlier items, so departments come before users in the list.
            if (list.size() > 0){
                multiItemEntities.clear();
                multiItemEntities.addAll(list);
                queryDepartUserlist();
            }
        });
    }

    private void queryDepartUserlist() {
        final int requestPage = pageNo;
        // An empty department id is passed here, whereas the child activity passes its own depId.
        viewModel.queryDepartUserlist("", requestPage, 10, list -> {
            // Responses for a page other than the current pageNo are discarded, which prevents
            // duplicate appends.
            if (requestPage != pageNo) {
                return;
            }
            if (requestPage == 1) {
                pageNo++;
                courseListAdapter.loadMoreComplete();
            } else {
                pageNo++;
                // A page with fewer than 10 users stops further load-more calls. A full page of 10
                // allows another load.
                if (list.size() < 10){
                    courseListAdapter.loadMoreEnd();
                }else {
                    courseListAdapter.loadMoreComplete();
                }
            }
            multiItemEntities.addAll(list);
            courseListAdapter.notifyDataSetChanged();
        });
    }
}
