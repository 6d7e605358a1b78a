/*
 * Attaches the feedback screen's fields to their views and forwards every edit of the detail
 * editor to editTextDetailChange after the text changes. Debounced taps on the commit button go to
 * onViewClicked. unbind nulls each field and removes both listeners it added, so the views no
 * longer call into the activity.
 */
package com.qd.jggl_app.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * The views and the watcher are kept so unbind can detach exactly the listeners this binding
   * added.
   */
  private View idEditorDetailView;
  private TextWatcher idEditorDetailTextWatcher;
  private View tvCommitView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
    View view;
    // The editor view is looked up once and serves both as the field and as the text-watcher host.
    view = Utils.findRequiredView(source, R.id.id_editor_detail, "field 'idEditorDetail' and method 'editTextDetailChange'");
    target.idEditorDetail = Utils.castView(view, R.id.id_editor_detail, "field 'idEditorDetail'", EditText.class);
    idEditorDetailView = view;
    // Only afterTextChanged is forwarded; the other two callbacks do nothing.
    idEditorDetailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.editTextDetailChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(idEditorDetailTextWatcher);
    target.idEditorDetailFontCount = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'idEditorDetailFontCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The commit view is both a field and a click target, so it is cast for the field and kept in
    // tvCommitView.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Throws on a second unbind, so the listeners are removed at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.idEditorDetail = null;
    target.idEditorDetailFontCount = null;
    target.recyclerView = null;
    target.rlEdit = null;
    target.tvTitle = null;
    target.tvCommit = null;

    ((TextView) idEditorDetailView).removeTextChangedListener(idEditorDetailTextWatcher);
    // The watcher is removed before its reference is dropped; nulling it first would leave it
    // attached.
    idEditorDetailTextWatcher = null;
    idEditorDetailView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
