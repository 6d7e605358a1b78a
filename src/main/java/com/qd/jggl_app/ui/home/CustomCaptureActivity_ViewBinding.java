/*
 * Fills CustomCaptureActivity's title and scanner fields from its layout and routes taps on the
 * back arrow to onViewClicked; unbind undoes both.
 */
package com.qd.jggl_app.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.qd.jggl_app.R;

public class CustomCaptureActivity_ViewBinding implements Unbinder {
  private CustomCaptureActivity target;

  private View viewIvBack;

  public CustomCaptureActivity_ViewBinding(CustomCaptureActivity target) {
    // This form searches the window's decor view, so it works only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public CustomCaptureActivity_ViewBinding(final CustomCaptureActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or, for the typed forms, if the view has another
    // class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.barcodeScannerView = Utils.findRequiredViewAsType(source, R.id.dbv_custom, "field 'barcodeScannerView'", DecoratedBarcodeView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // has run, so taps handled in one pass reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomCaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.barcodeScannerView = null;

    // The listener is removed before the reference is dropped, so the view stops holding the
    // activity through it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
