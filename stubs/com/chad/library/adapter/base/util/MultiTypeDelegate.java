/*
 * Stand-in for BRVAH 2.x (BaseRecyclerViewAdapterHelper) com.chad.library.adapter.base.util.
 * MultiTypeDelegate. BRVAH 2.x is only published on JitPack, not on Maven Central. Set on a
 * BaseQuickAdapter, it maps each item to a view type (getItemType) and each view type to the
 * layout registered for it (registerItemType).
 */
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import java.util.List;

public abstract class MultiTypeDelegate<T> {
    /** View type of a null item. */
    public static final int DEFAULT_VIEW_TYPE = -0xff;

    private final SparseIntArray layouts = new SparseIntArray();

    public MultiTypeDelegate() {
    }

    /** View type of the item at position; called by the adapter. */
    public final int getDefItemViewType(List<T> data, int position) {
        T item = data.get(position);
        return item != null ? getItemType(item) : DEFAULT_VIEW_TYPE;
    }

    /** Layout registered for a view type; called by the adapter. */
    public final int getLayoutId(int viewType) {
        int index = layouts.indexOfKey(viewType);
        if (index < 0) {
            throw new IllegalStateException("No layout registered for item type " + viewType);
        }
        return layouts.valueAt(index);
    }

    /** Registers (or replaces) the layout of a view type. */
    public MultiTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    protected abstract int getItemType(T t);
}
