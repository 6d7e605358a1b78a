/*
 * Stand-in for CommonTitleBar (com.wuhenzhizao:titlebar, com.wuhenzhizao.titlebar.widget), which is
 * not served on Maven Central. A RelativeLayout title bar built in code: a left image button (a back
 * arrow by default) or left text, a centre title, a right text or image button, and a bottom line,
 * configured from the XML attributes in res/values/attrs_titlebar.xml. Clicks on the side views are
 * reported to the OnTitleBarListener with an action code (2 = left button, 3 = right text).
 */
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qd.jggl_app.R;

/**
 * Builds its side buttons, centre title and bottom line once in the constructor from the styled
 * attributes, and reports taps on the four side views to the listener with an action code. It
 * covers less than the library's CommonTitleBar, which can also show a search box or custom views
 * and report their actions.
 */
public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {
    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;

    private static final int TYPE_NONE = 0;
    private static final int TYPE_TEXT_VIEW = 1;
    private static final int TYPE_IMAGE_BUTTON = 2;

    private final int titleBarHeight;
    private final TextView leftTextView;
    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final TextView rightTextView;
    private final ImageButton rightImageButton;
    private final View bottomLine;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar, defStyleAttr, 0);
        try {
            titleBarHeight = a.getDimensionPixelSize(R.styleable.CommonTitleBar_titleBarHeight, dp(44));
            if (a.hasValue(R.styleable.CommonTitleBar_titleBarColor)) {
                setBackgroundColor(a.getColor(R.styleable.CommonTitleBar_titleBarColor, Color.WHITE));
            } else if (getBackground() == null) {
                setBackgroundColor(Color.WHITE);
            }

            int leftType = a.getInt(R.styleable.CommonTitleBar_leftType, TYPE_IMAGE_BUTTON);
            leftImageButton = new ImageButton(context);
            leftImageButton.setId(View.generateViewId());
            leftImageButton.setBackground(null);
            leftImageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            leftImageButton.setPadding(dp(12), 0, dp(12), 0);
            leftImageButton.setImageResource(
                    a.getResourceId(R.styleable.CommonTitleBar_leftImageResource, R.drawable.titlebar_back));
            leftImageButton.setContentDescription("返回");
            LayoutParams leftButtonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            leftButtonParams.addRule(ALIGN_PARENT_LEFT);
            leftButtonParams.addRule(CENTER_VERTICAL);
            addView(leftImageButton, leftButtonParams);

            leftTextView = sideText(context, a.getString(R.styleable.CommonTitleBar_leftText),
                    a.getColor(R.styleable.CommonTitleBar_leftTextColor, Color.parseColor("#333333")),
                    a.getDimensionPixelSize(R.styleable.CommonTitleBar_leftTextSize, sp(15)));
            LayoutParams leftTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            leftTextParams.addRule(ALIGN_PARENT_LEFT);
            leftTextParams.addRule(CENTER_VERTICAL);
            addView(leftTextView, leftTextParams);
            // Any leftType other than the image button or the text, such as the library's
            // custom-view type, hides both left views in this stub.
            leftImageButton.setVisibility(leftType == TYPE_IMAGE_BUTTON ? VISIBLE : GONE);
            leftTextView.setVisibility(leftType == TYPE_TEXT_VIEW ? VISIBLE : GONE);

            int rightType = a.getInt(R.styleable.CommonTitleBar_rightType, TYPE_TEXT_VIEW);
            rightTextView = sideText(context, a.getString(R.styleable.CommonTitleBar_rightText),
                    a.getColor(R.styleable.CommonTitleBar_rightTextColor, Color.parseColor("#333333")),
                    a.getDimensionPixelSize(R.styleable.CommonTitleBar_rightTextSize, sp(15)));
            LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            rightTextParams.addRule(ALIGN_PARENT_RIGHT);
            rightTextParams.addRule(CENTER_VERTICAL);
            addView(rightTextView, rightTextParams);

            rightImageButton = new ImageButton(context);
            rightImageButton.setId(View.generateViewId());
            rightImageButton.setBackground(null);
            rightImageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            rightImageButton.setPadding(dp(12), 0, dp(12), 0);
            int rightImage = a.getResourceId(R.styleable.CommonTitleBar_rightImageResource, 0);
            if (rightImage != 0) rightImageButton.setImageResource(rightImage);
            LayoutParams rightButtonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            rightButtonParams.addRule(ALIGN_PARENT_RIGHT);
            rightButtonParams.addRule(CENTER_VERTICAL);
            addView(rightImageButton, rightButtonParams);
            rightTextView.setVisibility(rightType == TYPE_TEXT_VIEW ? VISIBLE : GONE);
            rightImageButton.setVisibility(rightType == TYPE_IMAGE_BUTTON ? VISIBLE : GONE);

            // Only the text-view centre type is built here. Any other centerType, which the
            // library turns into a search box or a custom view, leaves the centre hidden.
            int centerType = a.getInt(R.styleable.CommonTitleBar_centerType, TYPE_TEXT_VIEW);
            centerTextView = new TextView(context);
            centerTextView.setId(View.generateViewId());
            centerTextView.setText(a.getString(R.styleable.CommonTitleBar_centerText));
            centerTextView.setTextColor(a.getColor(R.styleable.CommonTitleBar_centerTextColor, Color.parseColor("#333333")));
            centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimensionPixelSize(R.styleable.CommonTitleBar_centerTextSize, sp(18)));
            centerTextView.setSingleLine(true);
            centerTextView.setEllipsize(TextUtils.TruncateAt.END);
            centerTextView.setGravity(Gravity.CENTER);
            LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            centerParams.addRule(CENTER_IN_PARENT);
            centerParams.leftMargin = dp(64);
            centerParams.rightMargin = dp(64);
            addView(centerTextView, centerParams);
            centerTextView.setVisibility(centerType == TYPE_TEXT_VIEW ? VISIBLE : GONE);

            bottomLine = new View(context);
            bottomLine.setBackgroundColor(a.getColor(R.styleable.CommonTitleBar_bottomLineColor, Color.parseColor("#DDDDDD")));
            LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(1) / 2));
            lineParams.addRule(ALIGN_PARENT_BOTTOM);
            addView(bottomLine, lineParams);
            bottomLine.setVisibility(a.getBoolean(R.styleable.CommonTitleBar_showBottomLine, true) ? VISIBLE : GONE);
        } finally {
            a.recycle();
        }
        leftImageButton.setOnClickListener(this);
        leftTextView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        rightImageButton.setOnClickListener(this);
    }

    private TextView sideText(Context context, String text, int color, int sizePx) {
        TextView view = new TextView(context);
        view.setId(View.generateViewId());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setSingleLine(true);
        view.setPadding(dp(12), 0, dp(12), 0);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height (wrap_content) the bar takes titleBarHeight.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(titleBarHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        if (v == leftImageButton) {
            listener.onClicked(v, ACTION_LEFT_BUTTON, null);
        } else if (v == leftTextView) {
            listener.onClicked(v, ACTION_LEFT_TEXT, null);
        } else if (v == rightTextView) {
            listener.onClicked(v, ACTION_RIGHT_TEXT, null);
        } else if (v == rightImageButton) {
            listener.onClicked(v, ACTION_RIGHT_BUTTON, null);
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private int sp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics()));
    }

    public interface OnTitleBarListener {
        /**
         * @param v      the clicked view
         * @param action ACTION_LEFT_TEXT, ACTION_LEFT_BUTTON, ACTION_RIGHT_TEXT or ACTION_RIGHT_BUTTON
         * @param extra  extra data of the action (none for these actions: null)
         */
        void onClicked(View v, int action, String extra);
    }
}
