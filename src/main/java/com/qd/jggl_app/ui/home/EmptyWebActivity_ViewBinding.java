/*
 * Assigns EmptyWebActivity's four view fields by looking up their ids, and clears them again. The
 * one-argument constructor searches the activity's decor view. findRequiredViewAsType throws,
 * naming the field, if an id is missing or has the wrong view type.
 */
package com.qd.jggl_app.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qd.jggl_app.R;
import com.qd.jggl_app.view.X5WebView;

public class EmptyWebActivity_ViewBinding implements Unbinder {
    private EmptyWebActivity target;

    public EmptyWebActivity_ViewBinding(EmptyWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EmptyWebActivity_ViewBinding(EmptyWebActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
        target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        EmptyWebActivity target = this.target;
        // unbind works only once: it clears target first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.rlNav = null;
        target.ivBack = null;
        target.tvTitle = null;
    }
}
