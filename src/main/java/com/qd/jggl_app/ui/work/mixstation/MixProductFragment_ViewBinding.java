/*
 * Connects the 13 TextView fields of MixProductFragment to views found by id under a given root
 * view, and releases them again. The constructor fills all of them at once and unbind clears them,
 * so the fragment's fields hold views only between these two calls, and each binding can be
 * unbound once.
 */
package com.qd.jggl_app.ui.work.mixstation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class MixProductFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; null marks a binding that was already released.
   */
  private MixProductFragment target;

  /**
   * Butter Knife's findRequiredViewAsType looks up each id under source and casts the view to
   * TextView; a missing id fails at this point, with the field name in the message, rather than
   * later as a null field.
   */
  public MixProductFragment_ViewBinding(MixProductFragment target, View source) {
    this.target = target;

    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.tvSquareAmount = Utils.findRequiredViewAsType(source, R.id.tv_square_amount, "field 'tvSquareAmount'", TextView.class);
    target.tvProportionNumber = Utils.findRequiredViewAsType(source, R.id.tv_proportion_number, "field 'tvProportionNumber'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    target.tvMixingTime = Utils.findRequiredViewAsType(source, R.id.tv_mixing_time, "field 'tvMixingTime'", TextView.class);
    target.tvAcquisitionTime = Utils.findRequiredViewAsType(source, R.id.tv_acquisition_time, "field 'tvAcquisitionTime'", TextView.class);
    target.tvPowerLevel = Utils.findRequiredViewAsType(source, R.id.tv_power_level, "field 'tvPowerLevel'", TextView.class);
    target.tvCementVarieties = Utils.findRequiredViewAsType(source, R.id.tv_cement_varieties, "field 'tvCementVarieties'", TextView.class);
    target.tvSaveTime = Utils.findRequiredViewAsType(source, R.id.tv_save_time, "field 'tvSaveTime'", TextView.class);
    target.tvDischargeTime = Utils.findRequiredViewAsType(source, R.id.tv_discharge_time, "field 'tvDischargeTime'", TextView.class);
    target.tvPouringPart = Utils.findRequiredViewAsType(source, R.id.tv_pouring_part, "field 'tvPouringPart'", TextView.class);
    target.tvAdmixturesType = Utils.findRequiredViewAsType(source, R.id.tv_admixtures_type, "field 'tvAdmixturesType'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target and clearing it before touching the fields makes a second unbind throw,
    // instead of running again.
    MixProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old views, so a destroyed view
    // hierarchy is not kept alive through them.
    target.tvQuantity = null;
    target.tvSquareAmount = null;
    target.tvProportionNumber = null;
    target.tvPlateNumber = null;
    target.tvMixingTime = null;
    target.tvAcquisitionTime = null;
    target.tvPowerLevel = null;
    target.tvCementVarieties = null;
    target.tvSaveTime = null;
    target.tvDischargeTime = null;
    target.tvPouringPart = null;
    target.tvAdmixturesType = null;
    target.tvProject = null;
  }
}
