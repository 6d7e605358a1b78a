/*
 * Builds the home list from ArticleBean items in two layouts: type 0 rows hold a four-column grid
 * of shortcut entries, and type 1 rows show an article title with its creation time. Taps are
 * resolved here and handed either to the HomeActivity passed in or to ARouter, so the adapter
 * needs that activity for navigation.
 */
package com.qd.jggl_app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.jggl_app.R;
import com.qd.jggl_app.http.HttpConfig;
import com.qd.jggl_app.model.ArticleBean;
import com.qd.jggl_app.net.ServerManager;
import com.qd.jggl_app.ui.home.EmptyWebActivity;
import com.qd.jggl_app.ui.home.HomeActivity;
import com.qd.jggl_app.ui.home.model.HomeGridBean;

import java.util.List;

public class HomeArticleAdapter extends BaseMultiItemQuickAdapter<ArticleBean, BaseViewHolder> {
    public final static int TYPE_LEVEL_0 = 0;
    public final static int TYPE_LEVEL_1 = 1;

    public HomeArticleAdapter(List<ArticleBean> data, HomeActivity homeActivity) {
        super(data);
        this.homeActivity=homeActivity;
        addItemType(TYPE_LEVEL_0, R.layout.item_home_king);
        addItemType(TYPE_LEVEL_1, R.layout.item_home_article);
    }
    /**
     * Assigned in the constructor and used by the click handlers to navigate.
     */
    HomeActivity homeActivity;
    @Override
    protected void convert(BaseViewHolder helper, ArticleBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                RecyclerView recyclerView=helper.getView(R.id.gridView);
                helper.setText(R.id.tv_title,item.getTitle());
                // A new layout manager and grid adapter are created on every bind, so the grid
                // always shows the current item's grid beans.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
                HomeGridItemAdapter homeGridItemAdapter=new HomeGridItemAdapter(item.getGridBeans());
                recyclerView.setAdapter(homeGridItemAdapter);
                homeGridItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position comes from the inner grid adapter and indexes the same list
                        // that adapter was built from.
                        HomeGridBean gridBean=item.getGridBeans().get(position);
                        String url=gridBean.getUrl();
                        // Entries flagged for checking go through checkPointNumAndPush. Otherwise,
                        // a URL that starts with the server's H5 domain opens via push, and any
                        // other string is used as an ARouter path.
                        if(gridBean.isNeedCheck()){
                            homeActivity.checkPointNumAndPush(url);
                        }else {
                            if(url.startsWith(ServerManager.getInstance().getServer().getDoMainH5Url())){
                                homeActivity.push(url);
                            }else {
                                ARouter.getInstance().build(url).navigation();
                            }
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                // The section title shows only on the first article row, which gives the articles
                // a single header.
                helper.setGone(R.id.tv_section_title,item.isFirstArticleBean());
                helper.setText(R.id.tv_title,item.getTitle())
                        .setText(R.id.tv_time,""+ item.getCreateTime());
                helper.getView(R.id.item_content_LinearLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An item with id 42, for example, opens H5_policy_detail followed by
                        // "?id=42".
                        EmptyWebActivity.show(homeActivity, HttpConfig.H5_policy_detail+"?id="+item.getId());
                    }
                });
                break;
        }
    }
}
