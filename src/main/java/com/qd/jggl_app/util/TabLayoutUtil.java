package com.qd.jggl_app.util;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * TabLayout tweaks that the widget offers no API for.
 */
public class TabLayoutUtil {

    /**
     * Margin, in dp, kept on each side of a tab once it is narrowed to its text.
     */
    private static final int TAB_MARGIN_DP = 10;

    private TabLayoutUtil() {
    }

    /**
     * Narrows every tab (and so its indicator line) to the width of its title, with a 10dp margin
     * on each side. It reads the tab strip and each tab's title view by reflection, after the next
     * layout pass, so call it after the tabs were added or once setupWithViewPager ran; tabs added
     * later are measured on the next call. When the fields are not found (another version of the
     * widget) the tabs keep their normal width.
     */
    public static void reflex(final TabLayout tabLayout) {
        if (tabLayout == null) {
            return;
        }
        tabLayout.post(() -> {
            try {
                Field stripField = findField(TabLayout.class, "slidingTabIndicator", "mTabStrip");
                if (stripField == null) {
                    return;
                }
                stripField.setAccessible(true);
                LinearLayout tabStrip = (LinearLayout) stripField.get(tabLayout);
                if (tabStrip == null) {
                    return;
                }
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TAB_MARGIN_DP,
                        tabLayout.getResources().getDisplayMetrics());
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    Field textField = findField(tabView.getClass(), "textView", "mTextView");
                    if (textField == null) {
                        continue;
                    }
                    textField.setAccessible(true);
                    TextView textView = (TextView) textField.get(tabView);
                    if (textView == null) {
                        continue;
                    }
                    tabView.setPadding(0, 0, 0, 0);
                    // The text width, measured from the text itself so it is right even before the
                    // title view was laid out.
                    int width = textView.getWidth();
                    CharSequence text = textView.getText();
                    if (!TextUtils.isEmpty(text)) {
                        width = Math.max(width, (int) Math.ceil(textView.getPaint().measureText(text.toString())));
                    }
                    if (width <= 0) {
                        continue;
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.weight = 0;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
                tabStrip.requestLayout();
            } catch (IllegalAccessException | ClassCastException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The first declared field of the class (or one of its superclasses) with one of the names.
     */
    private static Field findField(Class<?> type, String... names) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (String name : names) {
                try {
                    return c.getDeclaredField(name);
                } catch (NoSuchFieldException ignored) {
                    // try the next name
                }
            }
        }
        return null;
    }
}
