/*
 * Stand-in for Material Dialogs 0.9 (com.afollestad.materialdialogs).
 * Why: the served 0.9.6.0 is built on the pre-AndroidX support library, whose resources clash with
 * AndroidX's in one resource table.
 * What it does: a list dialog (android.app.Dialog with an optional title and a ListView of the
 * items). Tapping an item dismisses the dialog (autoDismiss, on by default) and answers
 * ListCallback.onSelection(dialog, itemView, position, text).
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MaterialDialog extends Dialog {

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    private final Builder builder;
    private final ListView listView;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Context context = builder.context;
        int padding = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The background and title colors are fixed here, so the dialog looks the same under any
        // theme; Material Dialogs takes its colors from the theme.
        root.setBackgroundColor(0xFFFFFFFF);
        if (builder.title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(builder.title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setTextColor(0xDE000000);
            titleView.setPadding(padding, padding, padding, padding / 2);
            root.addView(titleView);
        }
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, builder.items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (builder.autoDismiss) {
                dismiss();
            }
            if (builder.listCallback != null) {
                builder.listCallback.onSelection(MaterialDialog.this, view, position, builder.items.get(position));
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setCancelable(builder.cancelable);
        // Here touching outside follows cancelable; Material Dialogs sets it on its own through
        // Builder.canceledOnTouchOutside.
        setCanceledOnTouchOutside(builder.cancelable);
    }

    public final Builder getBuilder() {
        return builder;
    }

    public ListView getListView() {
        return listView;
    }

    public ArrayList<CharSequence> getItems() {
        return new ArrayList<>(builder.items);
    }

    private static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected final List<CharSequence> items = new ArrayList<>();
        protected ListCallback listCallback;
        protected boolean autoDismiss = true;
        protected boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder items(CharSequence... items) {
            this.items.clear();
            if (items != null) {
                for (CharSequence item : items) {
                    this.items.add(item);
                }
            }
            return this;
        }

        public Builder items(Collection<?> collection) {
            this.items.clear();
            if (collection != null) {
                for (Object item : collection) {
                    this.items.add(String.valueOf(item));
                }
            }
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder autoDismiss(boolean dismiss) {
            this.autoDismiss = dismiss;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
