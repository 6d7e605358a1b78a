/*
 * Stand-in for BRVAH 2.x (BaseRecyclerViewAdapterHelper) com.chad.library.adapter.base.entity.
 * MultiItemEntity. BRVAH 2.x is only published on JitPack, not on Maven Central. An item of a
 * BaseMultiItemQuickAdapter: its type picks the row layout registered with addItemType.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
