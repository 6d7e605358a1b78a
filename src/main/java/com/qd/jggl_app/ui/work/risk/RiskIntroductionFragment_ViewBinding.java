/*
 * Binds the views of a RiskIntroductionFragment layout to the fragment's fields, and clears them
 * again. The constructor looks up each id under the fragment's root view and checks its type. The
 * labelled text views, the value text views and the six RelativeLayout rows are all bound. unbind
 * nulls the stored target and every field, and it may be called only once per binding.
 */
package com.qd.jggl_app.ui.work.risk;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class RiskIntroductionFragment_ViewBinding implements Unbinder {
  private RiskIntroductionFragment target;

  /**
   * The source is the fragment's own root view, so every id must be in the layout that getLayoutId
   * returns.
   */
  public RiskIntroductionFragment_ViewBinding(RiskIntroductionFragment target, View source) {
    // The target is stored first. If a lookup throws partway through, the fields assigned before
    // it stay set.
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is missing or the view is
    // not an AppCompatTextView, and the quoted field name appears in that message.
    target.tvOwnedWorkSite = Utils.findRequiredViewAsType(source, R.id.tv_owned_work_site, "field 'tvOwnedWorkSite'", AppCompatTextView.class);
    target.tvTroubleId = Utils.findRequiredViewAsType(source, R.id.tv_trouble_id, "field 'tvTroubleId'", AppCompatTextView.class);
    // The row containers are checked as RelativeLayout in the same way. A layout that switches a
    // row to another ViewGroup type makes binding fail.
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    target.tvConstructionUnit = Utils.findRequiredViewAsType(source, R.id.tv_construction_unit, "field 'tvConstructionUnit'", AppCompatTextView.class);
    target.tvTroubleAddress = Utils.findRequiredViewAsType(source, R.id.tv_trouble_address, "field 'tvTroubleAddress'", AppCompatTextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RelativeLayout.class);
    target.tvSupervisionUnit = Utils.findRequiredViewAsType(source, R.id.tv_supervision_unit, "field 'tvSupervisionUnit'", AppCompatTextView.class);
    target.tvTroublePosition = Utils.findRequiredViewAsType(source, R.id.tv_trouble_position, "field 'tvTroublePosition'", AppCompatTextView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", RelativeLayout.class);
    target.tvRiskOwner = Utils.findRequiredViewAsType(source, R.id.tv_risk_owner, "field 'tvRiskOwner'", AppCompatTextView.class);
    target.tvTroubleType = Utils.findRequiredViewAsType(source, R.id.tv_trouble_type, "field 'tvTroubleType'", AppCompatTextView.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", RelativeLayout.class);
    target.tvRiskDescription = Utils.findRequiredViewAsType(source, R.id.tv_risk_description, "field 'tvRiskDescription'", AppCompatTextView.class);
    target.tvTroubleContent = Utils.findRequiredViewAsType(source, R.id.tv_trouble_content, "field 'tvTroubleContent'", AppCompatTextView.class);
    target.layout5 = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'layout5'", RelativeLayout.class);
    target.tvRiskMeasures = Utils.findRequiredViewAsType(source, R.id.tv_risk_measures, "field 'tvRiskMeasures'", AppCompatTextView.class);
    target.tvMeasuresContent = Utils.findRequiredViewAsType(source, R.id.tv_measures_content, "field 'tvMeasuresContent'", AppCompatTextView.class);
    target.layout6 = Utils.findRequiredViewAsType(source, R.id.layout6, "field 'layout6'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RiskIntroductionFragment target = this.target;
    // A repeated unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches a second call.
    this.target = null;

    // Each field is set back to null so the fragment holds no reference to the destroyed view
    // tree.
    target.tvOwnedWorkSite = null;
    target.tvTroubleId = null;
    target.layout1 = null;
    target.tvConstructionUnit = null;
    target.tvTroubleAddress = null;
    target.layout2 = null;
    target.tvSupervisionUnit = null;
    target.tvTroublePosition = null;
    target.layout3 = null;
    target.tvRiskOwner = null;
    target.tvTroubleType = null;
    target.layout4 = null;
    target.tvRiskDescription = null;
    target.tvTroubleContent = null;
    target.layout5 = null;
    target.tvRiskMeasures = null;
    target.tvMeasuresContent = null;
    target.layout6 = null;
  }
}
