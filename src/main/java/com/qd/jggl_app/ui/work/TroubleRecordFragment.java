/*
 * Shows a trouble's processing history as a vertical list, with a header for who reported it and
 * when. onViewCreated binds the views and reads the TroubleInfo passed in the arguments. It builds
 * the header from the first history entry or, when there is none, from the trouble's creator, then
 * hands the history list to the adapter. The binder taken in onViewCreated is released in
 * onDestroyView.
 */
package com.qd.jggl_app.ui.work;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.CollectionUtils;
import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseLazyFragment;
import com.qd.jggl_app.ui.work.adpter.RecordAdapter;
import com.qd.jggl_app.ui.work.model.TroubleInfo;
import com.qd.jggl_app.util.ScreenUtils;

import java.util.Collections;

public class TroubleRecordFragment extends BaseLazyFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read from the "troubleInfo" arguments entry; its getters are dereferenced without null
     * checks, so it must be present.
     */
    TroubleInfo troubleInfo;
    /**
     * Set in onViewCreated and used in onDestroyView, so the two must run in that order.
     */
    Unbinder unbinder;
    RecordAdapter adapter;
    WorkViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trouble_record;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        viewModel = new WorkViewModel (context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated (view, savedInstanceState);
        unbinder = ButterKnife.bind (this, view);
        // getArguments() must hold a Serializable under "troubleInfo"; a missing bundle or entry
        // makes the getter calls below fail.
        troubleInfo = (TroubleInfo) getArguments ().getSerializable ("troubleInfo");
        LinearLayoutManager layoutManager = new LinearLayoutManager (getActivity (), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager (layoutManager);
        // Starts empty; the real rows are supplied at the end of this method, once the header is
        // in place.
        adapter = new RecordAdapter (Collections.emptyList ());
        recyclerView.setAdapter (adapter);

        View headerView = View.inflate (getActivity (), R.layout.include_header_record, null);

        AppCompatTextView tvTime=headerView.findViewById(R.id.tv_time);
        AppCompatTextView tvUploaderName=headerView.findViewById (R.id.tv_uploader_name);
        // With history, the header shows the first entry's assignee and first department,
        // formatted as "assignee (department)", plus that entry's start time; otherwise it falls
        // back to the trouble's creator, departments and creation time.
        if (!CollectionUtils.isEmpty (troubleInfo.getTaskNodesAndStatus ().listHistoricTaskInstanceVo)){
            tvUploaderName.setText (String.format ("%s (%s)",troubleInfo.getTaskNodesAndStatus ().listHistoricTaskInstanceVo.get (0).getAssignee (),troubleInfo.getTaskNodesAndStatus ().listHistoricTaskInstanceVo.get (0).getDepartNames ().get (0)) );
            tvTime.setText (troubleInfo.getTaskNodesAndStatus ().listHistoricTaskInstanceVo.get (0).getStartTime ());
        }else {
            tvUploaderName.setText (String.format ("%s (%s)",troubleInfo.getHiddenTroubleInfo ().getCreateBy (), troubleInfo.getHiddenTroubleInfo ().getDepartNames ()));
            tvTime.setText (troubleInfo.getHiddenTroubleInfo ().getCreateTime ());
        }

        // Unless the task state is exactly "已关闭", the list gets 60dp of bottom padding, converted
        // to pixels for the current screen.
        if (!troubleInfo.getTaskState ().equals ("已关闭")){
            recyclerView.setPadding (0,0,0, ScreenUtils.dip2px(getActivity (),60));
        }
        // Inserting the header at position 0 before setNewData keeps it above every history row.
        adapter.addHeaderView (headerView, 0);
        adapter.setNewData (troubleInfo.getTaskNodesAndStatus ().listHistoricTaskInstanceVo);
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView ();
        // Drops the bound view references so they do not outlive the destroyed view.
        unbinder.unbind ();
    }
}
