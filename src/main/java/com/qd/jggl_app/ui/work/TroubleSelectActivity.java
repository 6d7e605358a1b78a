/*
 * Lets the user pick one trouble item from a paged, filterable list. onCreate wires up the list,
 * search box, level spinner and type filter. Each of these builds or edits the shared
 * filterItemInfo, resets pageNo to 1 and calls getTroubleDetailList; scrolling to the end raises
 * pageNo and reuses the same filter. getTroubleDetailList fetches pages of ten and ignores
 * responses from a superseded first-page request. Tapping an item's child view posts the item as a
 * sticky EventBus event and goes back.
 */
package com.qd.jggl_app.ui.work;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.jakewharton.rxbinding4.view.RxView;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseActivity;
import com.qd.jggl_app.ui.work.adpter.FilterTreeAdapter;
import com.qd.jggl_app.ui.work.adpter.trouble.TroubleSelectAdapter;
import com.qd.jggl_app.ui.work.model.FilterItemInfo;
import com.qd.jggl_app.ui.work.model.ProcessSysView;
import com.qd.jggl_app.ui.work.model.TroubleItem;
import com.qd.jggl_app.util.Lists;
import com.qd.jggl_app.util.ScreenUtils;
import com.qd.jggl_app.view.RecycleViewDivider;
import com.timmy.tdialog.TDialog;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TroubleSelectActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    CommonTitleBar toolbar;
    @BindView(R.id.tv_trouble_type)
    AppCompatTextView tvTroubleType;
    @BindView(R.id.tv_trouble_level)
    AppCompatSpinner tvTroubleLevel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    AppCompatEditText etSearch;

    WorkViewModel viewModel;


    String projectCode;

    /**
     * Index 0 holds a placeholder with a null value matching the spinner's "all" entry, so spinner
     * position n maps straight to arabLevels.get(n).
     */
    private List<ProcessSysView> arabLevels=new ArrayList<> ();
    TroubleSelectAdapter adapter;
    /**
     * 1-based page to request next; every filter change resets it to 1 and load-more raises it.
     */
    int pageNo = 1;
    /**
     * Raised on each first-page request; a response is applied only if no newer first-page request
     * started after it.
     */
    private int requestGeneration = 0;
    /**
     * Current query sent with every page request; a search replaces it, while the level and type
     * filters edit it in place.
     */
    FilterItemInfo filterItemInfo = new FilterItemInfo ();
    // The type node tapped in the filter dialog; commit copies its code into the filter.
    FilterItemInfo pickedType;

    /**
     * Top level of the type tree, filled asynchronously by getTroubleTypeTree and shown as the
     * first column of the filter dialog.
     */
    List<FilterItemInfo>parentFilterInfoList=new ArrayList<> ();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_troble_select);
        viewModel = new WorkViewModel (this);
        ButterKnife.bind (this);
        // Injection must come before the uses of projectCode below, in the search listener and in
        // the initial filter.
        ARouter.getInstance ().inject (this);
        adapter = new TroubleSelectAdapter (Lists.newArrayList ());
        recyclerView.setLayoutManager (new LinearLayoutManager (this,
                RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration (new RecycleViewDivider (this, LinearLayoutManager.VERTICAL, ScreenUtils.dp2PxInt (this, 12), ContextCompat.getColor (this, R.color.color_F0F1F5)));
        recyclerView.setAdapter (adapter);

        toolbar.setListener ((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON)
                onBackPressed ();
        });
        // The level dropdown is half the screen width and opens 40dp below the spinner.
        tvTroubleLevel.setDropDownWidth (ScreenUtils.getScreenWidth (this) / 2);
        tvTroubleLevel.setDropDownVerticalOffset (ScreenUtils.dip2px (this, 40));

        // Load-more asks for the next page with the current filter; a filter change in between
        // resets pageNo to 1, so paging restarts.
        adapter.setOnLoadMoreListener (() -> {
            pageNo += 1;
            getTroubleDetailList (filterItemInfo);
        }, recyclerView);

        etSearch.clearFocus ();

        etSearch.setOnEditorActionListener ((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A search starts from a fresh filter, dropping any chosen type code and level,
                // and the type label and level spinner are reset to match.
                filterItemInfo = new FilterItemInfo ();
                filterItemInfo.setProjectCode (projectCode);
                filterItemInfo.setTroubleShoot (etSearch.getText ().toString ());
                pageNo = 1;
                getTroubleDetailList (filterItemInfo);
                tvTroubleType.setText ("隐患类型");
                tvTroubleLevel.setPrompt ("隐患等级");
                tvTroubleLevel.setSelection (0);
                ScreenUtils.hideSoftInputKeyBoard (this, etSearch);
                return true;
            }
            return false;

        });

        RxView.clicks (tvTroubleType).subscribe (unit -> {
            showFilterDialog ();
        });

        // Posting it sticky lets a subscriber that registers after this screen closes still
        // receive the chosen item.
        adapter.setOnItemChildClickListener ((adapter, view, position) -> {
            TroubleItem item= (TroubleItem) adapter.getData ().get (position);
            EventBus.getDefault ().postSticky(item);
            onBackPressed ();
        });


        // The three loads start together; the list request uses projectCode, and the level and
        // type data arrive later through their callbacks.
        getTroubleArabLevel ();
        filterItemInfo.setProjectCode (projectCode);
        getTroubleDetailList (filterItemInfo);
        getTroubleTypeTree ();
    }


    void getTroubleTypeTree() {
        // Appends to the existing top-level list, so a repeated call would add the returned nodes
        // again.
        viewModel.getTroubleTypeTree (projectCode, list -> parentFilterInfoList.addAll (list));
    }


    void getTroubleArabLevel() {
        viewModel.getTroubleArabLevel (list -> {
            // The placeholder and the "all" label are both added first, which keeps arabLevels and
            // the spinner labels the same length and order.
            ProcessSysView sysCode=new ProcessSysView ();
            sysCode.setValue (null);
            arabLevels.add (sysCode);
            arabLevels.addAll (list);
            List<String> levells = new ArrayList<> ();
            levells.add (getString (R.string.txt_all));
            for (ProcessSysView processSysView : list) {
                levells.add (processSysView.getTitle ());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String> (this,
                    R.layout.spinner_item,levells);
            adapter.setDropDownViewResource (R.layout.spinner_dropdown_item);
            tvTroubleLevel.setAdapter (adapter);
        });

        tvTroubleLevel.setSelection (-1, true);
        tvTroubleLevel.setOnItemSelectedListener (new AdapterView.OnItemSelectedListener () {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner's first child is the view showing the current selection; its text is
                // grey for position 0 ("all") and the primary color otherwise.
                AppCompatTextView selectedView = (AppCompatTextView) tvTroubleLevel.getChildAt (0);
                selectedView.setTextColor (ContextCompat.getColor (TroubleSelectActivity.this, position == 0 ? R.color.color_646566 : R.color.colorPrimary));

                // The first callback comes from the initial selection; only show the label then
                if (!isFirstLevel) {
                    selectedView.setText (getString (R.string.txt_trouble_level));
                    isFirstLevel = true;
                } else {
                    pageNo = 1;
                    // Example: picking position 2 sets the filter level to
                    // arabLevels.get(2).getValue(), while position 0 sets it to null.
                    filterItemInfo.setLevel (arabLevels.get (position).getValue ());
                    filterItemInfo.setProjectCode (projectCode);
                    getTroubleDetailList (filterItemInfo);
                    // Marks the spinner selected only when a specific level, not "all", is chosen.
                    tvTroubleLevel.setSelected (position != 0);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * false until the first onItemSelected call has been handled.
     */
    private boolean isFirstLevel = false;


    /**
     * Kept in a field so that the close and commit listeners built inside the dialog can dismiss
     * it.
     */
    TDialog tDialog;

    /**
     * Builds a new bottom dialog, 90% of the screen high, each time it opens. Column contents and
     * highlighted rows therefore start fresh, while pickedType keeps its last value.
     */
    private void showFilterDialog() {
         tDialog = new TDialog.Builder (getSupportFragmentManager ())
                .setLayoutRes (R.layout.lq_dialog_filter_trouble).setWidth (ScreenUtils.getScreenWidth (this)).setScreenHeightAspect (this, 0.90f)
                .setGravity (Gravity.BOTTOM).setDimAmount (0.7f).setCancelableOutside (false).setOnBindViewListener (viewHolder -> {
                    AppCompatImageButton ibClose = viewHolder.getView (R.id.btn_close);
                    AppCompatButton btnCommit=viewHolder.getView (R.id.btn_commit);
                    FilterTreeAdapter adapter1 = new FilterTreeAdapter (Collections.EMPTY_LIST);
                    FilterTreeAdapter adapter2 = new FilterTreeAdapter (Collections.EMPTY_LIST);
                    FilterTreeAdapter adapter3 = new FilterTreeAdapter (Collections.EMPTY_LIST);
                    RecyclerView recyclerView1 = viewHolder.getView (R.id.recyclerView1);
                    RecyclerView recyclerView2 = viewHolder.getView (R.id.recyclerView2);
                    RecyclerView recyclerView3 = viewHolder.getView (R.id.recyclerView3);
                    ibClose.setOnClickListener (v -> tDialog.dismiss ());
                    recyclerView1.setLayoutManager (new LinearLayoutManager (this, RecyclerView.VERTICAL, false));
                    recyclerView2.setLayoutManager (new LinearLayoutManager (this, RecyclerView.VERTICAL, false));
                    recyclerView3.setLayoutManager (new LinearLayoutManager (this, RecyclerView.VERTICAL, false));
                    recyclerView1.setAdapter (adapter1);
                    recyclerView2.setAdapter (adapter2);
                    recyclerView3.setAdapter (adapter3);
                    // Only the first column starts filled; each of the other two fills when a row
                    // is tapped in the column to its left, showing that row's children.
                    adapter1.setNewData (parentFilterInfoList);
                    btnCommit.setOnClickListener (v -> {
                        tDialog.dismiss ();
                        // Only the type code of the shared filter changes, so any active search
                        // text and level stay applied alongside the new type.
                        filterItemInfo.setCode (pickedType.getCode ());
                        tvTroubleType.setText (pickedType.getTypeName ());
                        pageNo=1;
                        getTroubleDetailList (filterItemInfo);
                    });
                    // A first-column tap clears both deeper columns and their selections, enables
                    // commit, and makes that node the pick until a deeper row is tapped.
                    adapter1.setOnItemClickLisnter (position -> {
                        adapter2.setSelectId ("");
                        adapter3.setSelectId ("");
                        adapter2.setNewData (adapter1.getData ().get (position).getChildren ());
                        adapter3.setNewData (Lists.newArrayList ());
                        btnCommit.setAlpha (1f);
                        btnCommit.setEnabled (true);
                        // The chosen node only sets the type; the search text, level and project
                        // code of the filter stay.
                        pickedType = adapter1.getData ().get (position);
                    });
                    // Example: tapping A in column one and then A2 in column two leaves pickedType
                    // as A2; tapping another row in column one then resets it to that row.
                    adapter2.setOnItemClickLisnter (position -> {
                        adapter3.setSelectId ("");
                        adapter3.setNewData (adapter2.getData ().get (position).getChildren ());
                        pickedType = adapter2.getData ().get (position);
                    });
                    adapter3.setOnItemClickLisnter (position -> {
                        pickedType = adapter3.getData ().get (position);
                    });
                }).setDialogAnimationRes (R.style.LiveMyBottomDialogStyle).create ();
        tDialog.show ();
    }

    /**
     * Requests page pageNo with ten rows. The generation and page are captured before the call, so
     * a late response is matched against the state at send time: a first-page response replaces
     * the data, and a later page appends.
     */
    void getTroubleDetailList(FilterItemInfo filterItemInfo){
        if (pageNo == 1) {
            requestGeneration++;
        }
        final int generation = requestGeneration;
        final int page = pageNo;
        viewModel.getTroubleDetailList (filterItemInfo, pageNo, 10, list -> {
            // Example: a search starts generation 3, then a level change starts generation 4; if
            // the generation-3 response arrives last, it is ignored. Load-more keeps the same
            // generation, so its pages are kept until a new first page is requested.
            if (generation != requestGeneration) {
                return;
            }
            if (page == 1) {
                if (CollectionUtils.isEmpty (list)) {
                    // An empty first page installs the empty-state view before the empty data is
                    // set.
                    showEmputyUI ();
                }
                adapter.setNewData (list);
                adapter.loadMoreComplete ();
            } else {
                adapter.addData (list);
                // A page shorter than ten rows is the last one, so load-more stops; a full page
                // leaves it on.
                if (list.size () < 10) {
                    adapter.loadMoreEnd ();
                } else {
                    adapter.loadMoreComplete ();
                }
            }
        });
    }

    private void showEmputyUI() {
        // Guard for calls made before the adapter exists.
        if (adapter != null) {
            View view = View.inflate (this, R.layout.adapter_emputy_view, null);
            adapter.setEmptyView (view);
        }
    }





}
