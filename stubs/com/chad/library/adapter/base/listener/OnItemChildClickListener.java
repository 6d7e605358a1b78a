/*
 * Stand-in for BRVAH 2.x (BaseRecyclerViewAdapterHelper) com.chad.library.adapter.base.listener.
 * OnItemChildClickListener. BRVAH 2.x is only published on JitPack, not on Maven Central. Added to
 * a RecyclerView with addOnItemTouchListener, it receives the clicks of the child views that rows
 * registered with BaseViewHolder.addOnClickListener (onSimpleItemChildClick, with the adapter, the
 * clicked view and the item position). The child views themselves report the clicks (so both
 * touches and performClick work); the adapter finds this listener among the RecyclerView's item
 * touch listeners. It never intercepts touches.
 */
package com.chad.library.adapter.base.listener;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {

    /** Called by the adapter when a registered child view of a row is clicked. */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
