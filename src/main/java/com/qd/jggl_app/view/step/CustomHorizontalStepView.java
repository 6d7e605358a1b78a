package com.qd.jggl_app.view.step;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.baoyachi.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal step indicator: one icon per step, evenly spread over the width, joined by lines,
 * with each step's name under its icon.
 * <ul>
 * <li>A step's state (StepBean: 1 done, 0 current, -1 not reached) picks its icon: the complete,
 * attention or default icon (a filled / ringed / hollow circle in the line colours when no icon is
 * set) and its text colour: the "complected" colour when done, the "uncomplected" colour otherwise.</li>
 * <li>The line into a step is drawn solid in the completed colour once that step is reached
 * (done or current), dashed in the uncompleted colour before.</li>
 * <li>The step at the completing position ({@link #setmComplectingPosition(int)}) is written in
 * bold.</li>
 * </ul>
 * The setters return the view, so a set-up can be chained after setStepViewTexts.
 */
public class CustomHorizontalStepView extends View {

    private static final int DEFAULT_TEXT_SIZE_SP = 12;
    private static final int ICON_SIZE_DP = 18;
    private static final int LINE_WIDTH_DP = 2;
    private static final int TEXT_MARGIN_DP = 8;

    private final List<StepBean> steps = new ArrayList<>();
    private int complectingPosition = -1;

    private int completedLineColor = Color.parseColor("#0076CE");
    private int unCompletedLineColor = Color.parseColor("#C8CACC");
    private int complectedTextColor = Color.parseColor("#323333");
    private int unComplectedTextColor = Color.parseColor("#969799");
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();
    private final DashPathEffect dashEffect;
    private final float iconSize;
    private final float lineWidth;
    private final float textMargin;

    public CustomHorizontalStepView(Context context) {
        this(context, null);
    }

    public CustomHorizontalStepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHorizontalStepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconSize = dp(ICON_SIZE_DP);
        lineWidth = dp(LINE_WIDTH_DP);
        textMargin = dp(TEXT_MARGIN_DP);
        dashEffect = new DashPathEffect(new float[]{dp(4), dp(3)}, 0);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp(DEFAULT_TEXT_SIZE_SP));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
    }

    // ---------------------------------------------------------------- API

    /**
     * The index (in the list given to setStepViewTexts) of the step being worked on.
     */
    public void setmComplectingPosition(int complectingPosition) {
        this.complectingPosition = complectingPosition;
        invalidate();
    }

    public int getmComplectingPosition() {
        return complectingPosition;
    }

    /**
     * The steps, in order; replaces the ones shown before.
     */
    public CustomHorizontalStepView setStepViewTexts(List<StepBean> stepsBeanList) {
        steps.clear();
        if (stepsBeanList != null) {
            steps.addAll(stepsBeanList);
        }
        requestLayout();
        invalidate();
        return this;
    }

    public List<StepBean> getSteps() {
        return new ArrayList<>(steps);
    }

    /**
     * Text size of the step names, in sp.
     */
    public CustomHorizontalStepView setTextSize(int textSize) {
        if (textSize > 0) {
            textPaint.setTextSize(sp(textSize));
            requestLayout();
            invalidate();
        }
        return this;
    }

    public CustomHorizontalStepView setStepsViewIndicatorCompletedLineColor(int completedLineColor) {
        this.completedLineColor = completedLineColor;
        invalidate();
        return this;
    }

    public CustomHorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int unCompletedLineColor) {
        this.unCompletedLineColor = unCompletedLineColor;
        invalidate();
        return this;
    }

    public CustomHorizontalStepView setStepViewComplectedTextColor(int complectedTextColor) {
        this.complectedTextColor = complectedTextColor;
        invalidate();
        return this;
    }

    public CustomHorizontalStepView setStepViewUnComplectedTextColor(int unComplectedTextColor) {
        this.unComplectedTextColor = unComplectedTextColor;
        invalidate();
        return this;
    }

    public CustomHorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable completeIcon) {
        this.completeIcon = completeIcon;
        invalidate();
        return this;
    }

    public CustomHorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable defaultIcon) {
        this.defaultIcon = defaultIcon;
        invalidate();
        return this;
    }

    public CustomHorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable attentionIcon) {
        this.attentionIcon = attentionIcon;
        invalidate();
        return this;
    }

    // ---------------------------------------------------------------- layout and drawing

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = (int) (Math.max(1, steps.size()) * dp(72)) + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int desiredHeight = (int) Math.ceil(iconSize + textMargin + (fm.descent - fm.ascent))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = steps.size();
        if (count == 0) {
            return;
        }
        float left = getPaddingLeft();
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Each step owns an equal slot; its icon sits in the middle of the slot.
        float slot = contentWidth / count;
        float iconTop = getPaddingTop();
        float centerY = iconTop + iconSize / 2f;
        float radius = iconSize / 2f;

        // Lines first, so the icons cover their ends.
        for (int i = 1; i < count; i++) {
            float startX = left + slot * (i - 1) + slot / 2f + radius;
            float endX = left + slot * i + slot / 2f - radius;
            if (endX <= startX) {
                continue;
            }
            boolean reached = isReached(i);
            linePaint.setColor(reached ? completedLineColor : unCompletedLineColor);
            linePaint.setPathEffect(reached ? null : dashEffect);
            linePath.reset();
            linePath.moveTo(startX, centerY);
            linePath.lineTo(endX, centerY);
            canvas.drawPath(linePath, linePaint);
        }

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = iconTop + iconSize + textMargin - fm.ascent;
        for (int i = 0; i < count; i++) {
            StepBean step = steps.get(i);
            float cx = left + slot * i + slot / 2f;
            drawIcon(canvas, step.getState(), cx, centerY, radius);

            textPaint.setColor(step.getState() == StepBean.STEP_COMPLETED ? complectedTextColor : unComplectedTextColor);
            textPaint.setTypeface(i == complectingPosition ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            String name = step.getName() == null ? "" : step.getName();
            CharSequence shown = TextUtils.ellipsize(name, textPaint, slot - dp(4), TextUtils.TruncateAt.END);
            canvas.drawText(shown.toString(), cx, baseline, textPaint);
        }
    }

    /**
     * A step counts as reached when it is done or current.
     */
    private boolean isReached(int index) {
        int state = steps.get(index).getState();
        return state == StepBean.STEP_COMPLETED || state == StepBean.STEP_CURRENT;
    }

    private void drawIcon(Canvas canvas, int state, float cx, float cy, float radius) {
        Drawable icon;
        if (state == StepBean.STEP_COMPLETED) {
            icon = completeIcon;
        } else if (state == StepBean.STEP_CURRENT) {
            icon = attentionIcon;
        } else {
            icon = defaultIcon;
        }
        if (icon != null) {
            icon.setBounds((int) (cx - radius), (int) (cy - radius), (int) (cx + radius), (int) (cy + radius));
            icon.draw(canvas);
            return;
        }
        // No icon given: a filled circle for done, a ring with a dot for current, a hollow one
        // for not reached.
        if (state == StepBean.STEP_COMPLETED) {
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(completedLineColor);
            canvas.drawCircle(cx, cy, radius, circlePaint);
        } else if (state == StepBean.STEP_CURRENT) {
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(lineWidth);
            circlePaint.setColor(completedLineColor);
            canvas.drawCircle(cx, cy, radius - lineWidth / 2f, circlePaint);
            circlePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius / 2.5f, circlePaint);
        } else {
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(lineWidth);
            circlePaint.setColor(unCompletedLineColor);
            canvas.drawCircle(cx, cy, radius - lineWidth / 2f, circlePaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
