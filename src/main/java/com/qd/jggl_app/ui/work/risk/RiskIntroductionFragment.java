/*
 * Shows the details of one risk in labelled text views. The details come from a serialized
 * RiskDetailInfo passed in the arguments under "riskDetailInfo". Any value that is null or empty
 * is shown as "--". The views are bound when the view is created, filled once right away, and
 * unbound in onDestroyView.
 */
package com.qd.jggl_app.ui.work.risk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseLazyFragment;
import com.qd.jggl_app.ui.work.model.RiskDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 风险简介
 */
public class RiskIntroductionFragment extends BaseLazyFragment {

    @BindView(R.id.tv_owned_work_site)
    AppCompatTextView tvOwnedWorkSite;
    @BindView(R.id.tv_trouble_id)
    AppCompatTextView tvTroubleId;
    @BindView(R.id.layout1)
    RelativeLayout layout1;
    @BindView(R.id.tv_construction_unit)
    AppCompatTextView tvConstructionUnit;
    @BindView(R.id.tv_trouble_address)
    AppCompatTextView tvTroubleAddress;
    @BindView(R.id.layout2)
    RelativeLayout layout2;
    @BindView(R.id.tv_supervision_unit)
    AppCompatTextView tvSupervisionUnit;
    @BindView(R.id.tv_trouble_position)
    AppCompatTextView tvTroublePosition;
    @BindView(R.id.layout3)
    RelativeLayout layout3;
    @BindView(R.id.tv_risk_owner)
    AppCompatTextView tvRiskOwner;
    @BindView(R.id.tv_trouble_type)
    AppCompatTextView tvTroubleType;
    @BindView(R.id.layout4)
    RelativeLayout layout4;
    @BindView(R.id.tv_risk_description)
    AppCompatTextView tvRiskDescription;
    @BindView(R.id.tv_trouble_content)
    AppCompatTextView tvTroubleContent;
    @BindView(R.id.layout5)
    RelativeLayout layout5;
    @BindView(R.id.tv_risk_measures)
    AppCompatTextView tvRiskMeasures;
    @BindView(R.id.tv_measures_content)
    AppCompatTextView tvMeasuresContent;
    @BindView(R.id.layout6)
    RelativeLayout layout6;
    Unbinder unbinder;


    RiskDetailInfo riskDetailInfo;
    @Override
    public int getLayoutId() {
        return R.layout.risk_fragment_introduction;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View currentView, Bundle savedInstanceState) {
        super.onViewCreated(currentView, savedInstanceState);
        unbinder = ButterKnife.bind(this, currentView);
        // The arguments must be present and hold this key. Without them, getArguments returns null
        // and this line throws; without the key, the detail is null and the first getter below
        // throws.
        riskDetailInfo = (RiskDetailInfo) getArguments().getSerializable("riskDetailInfo");
        List<String> picUrls = new ArrayList<>();

        // TextUtils.isEmpty is true for both null and "", so either case shows "--".
        tvTroubleId.setText(TextUtils.isEmpty(riskDetailInfo.getProjectCodeDictText()) ? "--" : riskDetailInfo.getProjectCodeDictText());
        // The build company goes into tvTroubleAddress, and the monitoring company on the next
        // line goes into tvTroublePosition. The view names do not describe what these views show.
        tvTroubleAddress.setText(TextUtils.isEmpty(riskDetailInfo.getBuildCompany()) ? "--" : riskDetailInfo.getBuildCompany());
        tvTroublePosition.setText(TextUtils.isEmpty(riskDetailInfo.getMonitorManageCompany())? "--":riskDetailInfo.getMonitorManageCompany());
        // Only the responsible person is checked for emptiness. The phone number is appended after
        // a space, so "A" with "123" shows "A 123", and a null number is concatenated as the text
        // "null".
        tvTroubleType.setText(TextUtils.isEmpty(riskDetailInfo.getRiskResponsible()) ? "--" : riskDetailInfo.getRiskResponsible()+" "+riskDetailInfo.getTel());
        tvTroubleContent.setText(TextUtils.isEmpty(riskDetailInfo.getDescription()) ? "--" : riskDetailInfo.getDescription());

        // This applies the same empty rule with the condition inverted, so "--" sits in the else
        // branch.
        tvMeasuresContent.setText(!TextUtils.isEmpty(riskDetailInfo.getControlMeasures()) ? riskDetailInfo.getControlMeasures() : "--");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, so nothing may touch them after the view is destroyed.
        unbinder.unbind();
    }
}
