/*
 * Stand-in for TDialog (com.timmy.tdialog.base). Why: not served on Maven Central.
 * What it does: finds (and caches) the views of the inflated dialog layout by id.
 */
package com.timmy.tdialog.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.timmy.tdialog.TDialog;

public class BindViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    public final View bindView;
    private final TDialog dialog;

    public BindViewHolder(View view, TDialog dialog) {
        this.bindView = view;
        this.dialog = dialog;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = bindView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BindViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public TDialog getDialog() {
        return dialog;
    }
}
