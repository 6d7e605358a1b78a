/*
 * ButterKnife binder that assigns the six required views of VideoIntroductionFragment from the
 * given source view, throwing if any id is missing or has the wrong type; unbind nulls them again.
 */
package com.qd.jggl_app.ui.work.video;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;

public class VideoIntroductionFragment_ViewBinding implements Unbinder {
  private VideoIntroductionFragment target;

  public VideoIntroductionFragment_ViewBinding(VideoIntroductionFragment target, View source) {
    this.target = target;

    target.tvTroubleId = Utils.findRequiredViewAsType(source, R.id.tv_trouble_id, "field 'tvTroubleId'", AppCompatTextView.class);
    target.tvTroubleAddress = Utils.findRequiredViewAsType(source, R.id.tv_trouble_address, "field 'tvTroubleAddress'", AppCompatTextView.class);
    target.tvTroublePosition = Utils.findRequiredViewAsType(source, R.id.tv_trouble_position, "field 'tvTroublePosition'", AppCompatTextView.class);
    target.tvTroubleType = Utils.findRequiredViewAsType(source, R.id.tv_trouble_type, "field 'tvTroubleType'", AppCompatTextView.class);
    target.tvTroubleContent = Utils.findRequiredViewAsType(source, R.id.tv_trouble_content, "field 'tvTroubleContent'", AppCompatTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Clearing target first makes a second unbind throw instead of nulling the fields again. No
   * listeners were attached, so only the fields need resetting.
   */
  @Override
  public void unbind() {
    VideoIntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTroubleId = null;
    target.tvTroubleAddress = null;
    target.tvTroublePosition = null;
    target.tvTroubleType = null;
    target.tvTroubleContent = null;
    target.recyclerView = null;
  }
}
