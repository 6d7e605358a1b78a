/*
 * Lets the user pick event types from a two-level category list in a bottom sheet. Tapping a
 * category with children swaps the list contents to those children and shows the parent's title in
 * tv_title_v1. Tapping that title restores the top-level list and hides the title again. Tapping a
 * leaf toggles its isSelect flag, which lives on the bean itself, so it survives switching levels.
 * OK notifies the handler and dismisses, while cancel only dismisses.
 */
package com.qd.jggl_app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qd.jggl_app.R;
import com.qd.jggl_app.model.CategoryBean;
import com.qd.jggl_app.ui.adapter.ActiveTypeAdapter;
import com.qd.jggl_app.ui.home.HomeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:选择事件类型Dialog</p>
 *
 */
public class ActiveTypeDialog {
    public Dialog dialog;
    private View view;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_title_v1)
    TextView tv_title_v1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ActiveTypeAdapter myAdapter;
    /**
     * The adapter's backing list; level changes swap its contents in place, so the adapter keeps
     * the same list reference.
     */
    List<CategoryBean> datas = new ArrayList<>();

    Context context;
    HomeViewModel viewModel;

    /**
     * Top-level categories, kept for going back from a child level.
     */
    List<CategoryBean> categoryBeans;


    public ActiveTypeDialog(Context context,OnActiveBottomClick onActiveBottomClick) {
        this.context = context;
        viewModel = new HomeViewModel(context);
        this.onActiveBottomClick=onActiveBottomClick;
    }

    public void show(List<CategoryBean> categoryBeans) {
        this.categoryBeans = categoryBeans;
        dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_bottom_active_type, null);
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);

        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        tv_ok.setOnClickListener(v -> {
            // The handler gets no arguments, so selections are reachable only through the isSelect
            // flags on the beans.
            onActiveBottomClick.onComplishClick();
            dialog.dismiss();
        });

        tv_title_v1.setOnClickListener(v -> {
            tv_title_v1.setVisibility(View.GONE);
            datas.clear();
            // Going back always returns to the top list, never to an intermediate parent, even
            // after descending more than one level.
            datas.addAll(this.categoryBeans);
            myAdapter.notifyDataSetChanged();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // datas is replaced before the adapter is created. The lambdas above read the field at tap
        // time, so they see this new list.
        datas = new ArrayList<>();
        datas.addAll(this.categoryBeans);
        myAdapter = new ActiveTypeAdapter(datas);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes datas, which holds whichever level is currently displayed.
                CategoryBean categoryBean = datas.get(position);
                if (categoryBean.getChildren() != null && categoryBean.getChildren().size() > 0) {
                    tv_title_v1.setVisibility(View.VISIBLE);
                    tv_title_v1.setText(categoryBean.getTitle());
                    datas.clear();
                    datas.addAll(categoryBean.getChildren());
                } else {
                    // A leaf toggles, so tapping it twice leaves it unselected. Other leaves are
                    // not cleared, so several can be selected at once.
                    categoryBean.isSelect = !categoryBean.isSelect;
                }

                // Needed in both branches, because either the list contents or one flag changed.
                myAdapter.notifyDataSetChanged();

            }
        });

        dialog.show();
    }

    OnActiveBottomClick onActiveBottomClick;

    public interface OnActiveBottomClick {
        void onComplishClick();
    }
}
