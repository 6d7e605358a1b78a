/*
 * Lists points fetched through UserViewModel and deletes a point after a two-button confirmation,
 * using HomeViewModel. The field points is the one list the adapter displays. Both the initial
 * load and a successful delete change that list in place, notify the adapter, and then switch
 * between the RecyclerView and the empty-state layout. onCreate binds the views before any of them
 * is used, then builds the view models and the adapter, and loads data last.
 */
package com.qd.jggl_app.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.model.PointsBean;
import com.qd.jggl_app.ui.adapter.MyPointsListAdapter;
import com.qd.jggl_app.ui.user.UserViewModel;
import com.qd.jggl_app.util.ToastUtil;
import com.qd.jggl_app.view.CommonDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PointsEditActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Built on the same points list instance. Later changes to points show up only after a notify
     * call on this adapter.
     */
    MyPointsListAdapter adapter;

    UserViewModel viewModel;
    HomeViewModel homeViewModel;

    /**
     * Backing list shared with the adapter. It is cleared and refilled, or shrunk, but never
     * reassigned, so the adapter never holds a stale reference.
     */
    List<PointsBean>points=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_edit);
        // Must run before mRecyclerView or ll_no_data is touched, because those fields are null
        // until this call fills them.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);


        viewModel=new UserViewModel(this);
        homeViewModel=new HomeViewModel(this);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter=new MyPointsListAdapter(points);
        mRecyclerView.setAdapter(adapter);
        // Any child-view click on a row opens the delete confirmation. position is the row index
        // at the moment of the click, and both the dialog text and the delete request use it.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 删除
                CommonDialog deleteDialog=new CommonDialog.noIconBuilder(PointsEditActivity.this)
                                        .setMode(CommonDialog.MODE_TWO_BUTTONS)
                .setLeftButtonText("取消")
                .setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightButtonText("确定")
                .setRightButtonClickListener(dialog -> {

                    // Sends the id of the point at position. The callback receives a boolean. On
                    // false nothing happens, so the dialog stays open and no toast is shown.
                    homeViewModel.deletePoints(points.get(position).getId(),bo -> {
                       if(bo){

                           dialog.dismiss();
                           ToastUtil.showMessage(getBaseContext(), "删除成功");

                           // Removes by index, so the row at the captured position goes away. The
                           // visibility check below then uses the new size.
                           points.remove(position);
                           adapter.notifyDataSetChanged();
                           // If the one remaining point is deleted, size becomes 0, the empty
                           // layout is shown and the list is hidden.
                           if(points.size()>0){
                               ll_no_data.setVisibility(View.GONE);
                               mRecyclerView.setVisibility(View.VISIBLE);
                           }else{
                               ll_no_data.setVisibility(View.VISIBLE);
                               mRecyclerView.setVisibility(View.GONE);
                           }

                       }
                    });
                })
                .setTitle("删除站点").setMessage("确定删除\""+points.get(position).getName()+"\"吗？").create();
                deleteDialog.setCancelable(false);

            }
        });

        loadType();


    }


    /**
     * Replaces the list contents with the fetched beans, notifies the adapter, and then applies
     * the same empty-or-list visibility rule that delete uses.
     */
    void loadType(){
        // The cast gives the lambda its target type as a Consumer of the fetched list.
        viewModel.getPointInfo((Consumer<ArrayList<PointsBean>>) beans -> {

            points.clear();
            points.addAll(beans);

            adapter.notifyDataSetChanged();

            if(points.size()>0){
                ll_no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }else{
                ll_no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Only iv_back is bound to this handler, and pressing it closes the activity.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }



    /**
     * Returns early when the input method is not active. Otherwise it hides the keyboard from the
     * window of the focused view, and does nothing when no view has focus.
     */
    private void hideSoft(){

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!imm.isActive()) {
            return;
        }
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }





    }
}
