/*
 * Displays one product record that is passed in, not fetched. onViewCreated reads a
 * MixStationProdectInfo from the arguments under "mixStationProdectInfo" and writes each field
 * into its TextView through StringUtil.getEmptyStr. The text is set only when the view is created;
 * nothing in the fragment updates it afterwards.
 */
package com.qd.jggl_app.ui.work.mixstation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qd.jggl_app.R;
import com.qd.jggl_app.base.BaseLazyFragment;
import com.qd.jggl_app.ui.work.model.mixstation.MixStationProdectInfo;
import com.qd.jggl_app.util.StringUtil;

/**
 * 描述 混凝土搅拌站    产品信息
 */

public class MixProductFragment extends BaseLazyFragment {
    @BindView(R.id.tv_quantity)
    TextView tvQuantity;
    @BindView(R.id.tv_square_amount)
    TextView tvSquareAmount;
    @BindView(R.id.tv_proportion_number)
    TextView tvProportionNumber;
    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R.id.tv_mixing_time)
    TextView tvMixingTime;
    @BindView(R.id.tv_acquisition_time)
    TextView tvAcquisitionTime;
    @BindView(R.id.tv_power_level)
    TextView tvPowerLevel;
    @BindView(R.id.tv_cement_varieties)
    TextView tvCementVarieties;
    @BindView(R.id.tv_save_time)
    TextView tvSaveTime;
    @BindView(R.id.tv_discharge_time)
    TextView tvDischargeTime;
    @BindView(R.id.tv_pouring_part)
    TextView tvPouringPart;
    @BindView(R.id.tv_admixtures_type)
    TextView tvAdmixturesType;
    @BindView(R.id.tv_project)
    TextView tvProject;

    MixStationProdectInfo mixStationProdectInfo;
    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mix_product;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The argument must be present under this key and hold a MixStationProdectInfo, or the
        // calls below cannot run.
        mixStationProdectInfo = (MixStationProdectInfo) getArguments().getSerializable("mixStationProdectInfo");
        tvQuantity.setText(StringUtil.getEmptyStr(mixStationProdectInfo.getQuantity()));
        tvSquareAmount.setText(StringUtil.getEmptyStr(mixStationProdectInfo.getSquareAmount()));
        tvProportionNumber.setText(StringUtil.getEmptyStr(mixStationProdectInfo.getMixRatioCode()));
        tvPlateNumber.setText(StringUtil.getEmptyStr(mixStationProdectInfo.getPlateNum()));
        // Mix time is turned into text by concatenating an empty string before passing it to the
        // same helper as the other fields.
        tvMixingTime.setText(StringUtil.getEmptyStr(mixStationProdectInfo.getMixTime()+""));
        tvAcquisitionTime.setText(StringUtil.getEmptyStr(mixStationProdectInfo.getCollectionTime()));
        tvPowerLevel.setText(StringUtil.getEmptyStr(mixStationProdectInfo.getStrength()));
        tvCementVarieties.setText(StringUtil.getEmptyStr(mixStationProdectInfo.getCementType()));
        // Save time has no source field here, so it is set to "--" unconditionally.
        tvSaveTime.setText("--");
        tvDischargeTime.setText(StringUtil.getEmptyStr(mixStationProdectInfo.getDischargeTime()));
        tvPouringPart.setText(StringUtil.getEmptyStr(mixStationProdectInfo.getPourPart()));
        tvAdmixturesType.setText(StringUtil.getEmptyStr(mixStationProdectInfo.getAdmixtureType()));
        tvProject.setText(StringUtil.getEmptyStr(mixStationProdectInfo.getLocation()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onViewCreated.
        unbinder.unbind();
    }


}
