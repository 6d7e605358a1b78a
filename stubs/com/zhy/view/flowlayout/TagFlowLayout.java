/*
 * Stand-in for FlowLayout (com.zhy.view.flowlayout, hongyangAndroid). Why: not served on Maven
 * Central. What it does: a FlowLayout filled from a TagAdapter: setAdapter() adds one view per item
 * (adapter.getView) in wrapping rows. A tap toggles the tag's selection (any number by default,
 * limited by setMaxSelectCount; 0 turns selection off, 1 makes it single choice) and tells the
 * adapter (onSelected / unSelected), the OnTagClickListener and the OnSelectListener.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Rebuilds its children from the adapter on each setAdapter call or data change, keeps the
 * selected positions, and toggles a position on each tap within the max-select limit.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /** -1: no limit (default); 0: tags cannot be selected; n: at most n selected. */
    public void setMaxSelectCount(int count) {
        if (mSelectedMax >= 0 && count >= 0 && mSelectedView.size() > count) {
            mSelectedView.clear();
            changeAdapter();
        }
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(mSelectedView));
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            Object item = mTagAdapter.getItem(i);
            View tagView = mTagAdapter.getView(this, i, item);
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            MarginLayoutParams params;
            if (lp != null) {
                params = (MarginLayoutParams) generateLayoutParams(lp);
            } else {
                params = (MarginLayoutParams) generateDefaultLayoutParams();
                int margin = dip2px(5);
                params.setMargins(margin, margin, margin, margin);
            }
            // The adapter's view is added directly. The library wraps each tag in a checkable
            // container and sets its checked state, so a state_checked selector on a tag never
            // changes in this stub.
            addView(tagView, params);
            if (preChecked.contains(i) || mTagAdapter.setSelected(i, item)) {
                setChildChecked(i, tagView);
            }
            tagView.setOnClickListener(v -> {
                doSelect(v, position);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
        }
        mSelectedView.addAll(preChecked);
    }

    private void setChildChecked(int position, View view) {
        mSelectedView.add(position);
        mTagAdapter.onSelected(position, view);
    }

    private void setChildUnChecked(int position, View view) {
        mSelectedView.remove(position);
        mTagAdapter.unSelected(position, view);
    }

    private void doSelect(View child, int position) {
        if (mSelectedMax == 0) {
            return;
        }
        if (mSelectedView.contains(position)) {
            setChildUnChecked(position, child);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            Integer previous = mSelectedView.iterator().next();
            setChildUnChecked(previous, getChildAt(previous));
            setChildChecked(position, child);
        } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
            return;
        } else {
            setChildChecked(position, child);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new LinkedHashSet<>(mSelectedView));
        }
    }

    private int dip2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }
}
