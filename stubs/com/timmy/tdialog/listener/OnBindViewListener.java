/*
 * Stand-in for TDialog (com.timmy.tdialog). Why: not served on Maven Central.
 * What it does: called once the dialog's layout is inflated, to bind its views.
 */
package com.timmy.tdialog.listener;

import com.timmy.tdialog.base.BindViewHolder;

public interface OnBindViewListener {
    void bindView(BindViewHolder viewHolder);
}
