/*
 * Connects VideoDetailActivity to its layout. The constructor finds each view by id and writes it
 * into the matching activity field, and the three clickable views also get a listener that
 * forwards to onViewClicked. unbind clears the target and every field, then detaches those
 * listeners, so it must follow binding and may run only once.
 */
package com.qd.jggl_app.ui.work.video;

import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.qd.jggl_app.view.PlayWindowContainer;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Binds VideoDetailActivity's player, info and history views, and routes the start, retry and
 * report clicks to onViewClicked.
 */
public class VideoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; a null target means the bindings were already cleared.
     */
    private VideoDetailActivity target;

    /**
     * The three click sources are kept only so unbind can detach their listeners.
     */
    private View startView;
    private View loadFailView;
    private View reportView;

    @UiThread
    public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
        // Binding an activity searches its whole window, starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CommonTitleBar.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", PlayWindowContainer.class);
        target.textureView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'textureView'", TextureView.class);
        // The view is found as a plain View and then cast, so one reference serves both the field
        // and the listener. The description names both the field and the method, so a missing id
        // reports both.
        view = Utils.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onViewClicked'");
        target.llStart = Utils.castView(view, R.id.ll_start, "field 'llStart'", LinearLayout.class);
        startView = view;
        // The debouncing listener drops clicks that arrive before its posted re-enable has run,
        // then passes the view to onViewClicked, which branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // Retry shares onViewClicked with start; the view id decides the branch.
        view = Utils.findRequiredView(source, R.id.tv_load_fail, "field 'tvLoadFail' and method 'onViewClicked'");
        target.tvLoadFail = Utils.castView(view, R.id.tv_load_fail, "field 'tvLoadFail'", TextView.class);
        loadFailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.resultHintText = Utils.findRequiredViewAsType(source, R.id.result_hint_text, "field 'resultHintText'", TextView.class);
        target.digitalScaleText = Utils.findRequiredViewAsType(source, R.id.digital_scale_text, "field 'digitalScaleText'", TextView.class);
        target.tvCameraName = Utils.findRequiredViewAsType(source, R.id.tv_camera_name, "field 'tvCameraName'", AppCompatTextView.class);
        target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tvCircle'", AppCompatTextView.class);
        target.tvTroubleLevel = Utils.findRequiredViewAsType(source, R.id.tv_trouble_level, "field 'tvTroubleLevel'", AppCompatTextView.class);
        target.tvCameraStatus = Utils.findRequiredViewAsType(source, R.id.tv_camera_status, "field 'tvCameraStatus'", AppCompatTextView.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", AppCompatTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The report button follows the same find, cast, keep and listen pattern.
        view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'onViewClicked'");
        target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", AppCompatButton.class);
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDetailActivity target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these nulled, onPlayerStatus's progressBar check sees that the views are gone and
        // skips its updates.
        target.toolbar = null;
        target.frameLayout = null;
        target.textureView = null;
        target.llStart = null;
        target.llProgress = null;
        target.progressBar = null;
        target.tvLoadFail = null;
        target.resultHintText = null;
        target.digitalScaleText = null;
        target.tvCameraName = null;
        target.tvCircle = null;
        target.tvTroubleLevel = null;
        target.tvCameraStatus = null;
        target.tvProjectName = null;
        target.recyclerView = null;
        target.btnReport = null;

        // Listeners are removed last, from the same views that were just nulled in the activity.
        startView.setOnClickListener(null);
        startView = null;
        loadFailView.setOnClickListener(null);
        loadFailView = null;
        reportView.setOnClickListener(null);
        reportView = null;
    }
}
