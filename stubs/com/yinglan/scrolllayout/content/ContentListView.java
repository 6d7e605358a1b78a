/*
 * Stand-in for ScrollLayout (com.yinglan.scrolllayout.content). Why: not served on Maven Central.
 * What it does: the list that sits inside a ScrollLayout; here a plain ListView.
 */
package com.yinglan.scrolllayout.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ContentListView extends ListView {

    public ContentListView(Context context) {
        super(context);
    }

    public ContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
