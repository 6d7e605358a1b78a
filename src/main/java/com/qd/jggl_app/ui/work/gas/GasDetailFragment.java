/*
 * Shows one gas warning read-only. After the view is created it binds three text views through
 * ButterKnife, reads a GasDetailBean passed in the fragment arguments, and fills in the gas type
 * name, the reading with its unit, and the suggested disposal plan. The binding made in
 * onViewCreated is released in onDestroyView, so the two calls must stay paired.
 */
package com.qd.jggl_app.ui.work.gas;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseLazyFragment;
import com.qd.jggl_app.ui.work.WorkViewModel;
import com.qd.jggl_app.ui.work.model.gas.GasDetailBean;

public class GasDetailFragment extends BaseLazyFragment {

    Unbinder unbinder;
    @BindView(R.id.tv_warning_type)
    AppCompatTextView tvWarningType;
    @BindView(R.id.tv_warning_degree)
    AppCompatTextView tvWarningDegree;
    @BindView(R.id.tv_suggested_disposal_plan)
    AppCompatTextView tvSuggestedDisposalPlan;

    WorkViewModel viewModel;

    GasDetailBean gasDetailBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gas_detail;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        viewModel = new WorkViewModel(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The arguments must hold a Serializable GasDetailBean under the key "gasDetailBean",
        // because the setText calls below use it with no null check.
        gasDetailBean = (GasDetailBean) getArguments().getSerializable("gasDetailBean");
        tvWarningType.setText(gasDetailBean.getGasTypeName());
        // Reading and unit are joined by string concatenation with no separator, so a reading of
        // 12.5 with unit ppm shows as "12.5ppm".
        tvWarningDegree.setText(gasDetailBean.getReading() + gasDetailBean.getUnit());
        tvSuggestedDisposalPlan.setText(gasDetailBean.getDealPlan());

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields that bind set. A second call would throw, because the binding
        // rejects a repeated unbind.
        unbinder.unbind();
    }
}
