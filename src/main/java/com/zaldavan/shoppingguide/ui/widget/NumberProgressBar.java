/*
 * Draws a horizontal progress bar with the progress number shown inline. A reached line runs from
 * the left edge to the text, the text sits at the progress position, and an unreached line
 * continues after it to the right end. Defaults are set in the constructor and then replaced by
 * any XML attributes, and onMeasure computes the drawable width that onDraw relies on.
 */
package com.zaldavan.shoppingguide.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.dataoke.shoppingguide.app289434.R;

/**
 * @Todo 进度条
 */
public class NumberProgressBar extends ProgressBar {
    /**
     * Width available for drawing, which is the measured width minus horizontal padding. It is set
     * in onMeasure and stays zero until the first measure.
     */
    protected int progressWidth;

    protected Paint paint = new Paint();
    protected int textColor = 0xfffc00d1;
    protected int textSize;
    protected int textSpacing;
    protected int reachedBarHeight;
    protected int reachedBarColor = 0xfffc00d1;
    protected int unreachedBarColor = 0xffd3d6da;
    protected int unreachedBarHeight;
    protected boolean textVisible = true;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults are assigned before initAttributes, so each attribute lookup falls back to them
        // when the XML leaves it out.
        textSize = spToPx(10);
        textSpacing = dpToPx(10);
        reachedBarHeight = dpToPx(2);
        unreachedBarHeight = dpToPx(2);

        initAttributes(attrs);

        // The paint is sized after the attributes are read, so the text metrics used by
        // measureHeight and onDraw reflect the final text size.
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    private void initAttributes(AttributeSet attributes) {
        TypedArray attrsArrays = getContext()
                .obtainStyledAttributes(attributes, R.styleable.HorizontalProgressBarWithNumber);

        textColor = attrsArrays.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_text_color, textColor);
        textSize = (int) attrsArrays.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_size, textSize);
        reachedBarColor = attrsArrays.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_reached_color, textColor);
        unreachedBarColor = attrsArrays.getColor(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_color, unreachedBarColor);
        reachedBarHeight = (int) attrsArrays.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_reached_bar_height,
                reachedBarHeight);
        unreachedBarHeight = (int) attrsArrays.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_unreached_bar_height,
                unreachedBarHeight);
        textSpacing = (int) attrsArrays.getDimension(R.styleable.HorizontalProgressBarWithNumber_progress_text_offset, textSpacing);

        /**
         * 0：默认显示文本
         * 非0：不显示文本
         */
        int textVisible = attrsArrays.getInt(R.styleable.HorizontalProgressBarWithNumber_progress_text_visibility, 0);
        if (textVisible != 0) {
            this.textVisible = false;
        }
        // The TypedArray is recycled only after its last read.
        attrsArrays.recycle();
    }

    private int measureHeight(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            // ascent is negative, so descent - ascent is the full text height. The tallest of the
            // two bars and the text, plus vertical padding, gives the wanted height.
            float textHeight = paint.descent() - paint.ascent();
            float padding = getPaddingTop() + getPaddingBottom();
            result = (int) (Math.max(Math.max(reachedBarHeight, unreachedBarHeight), Math.abs(textHeight)) + padding);
            // AT_MOST caps the wanted height at the parent's limit: a wanted 37px under a 30px
            // limit gives 30, while UNSPECIFIED keeps 37.
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }

        return result;
    }

    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // The origin moves to the left padding and the vertical centre, so lines are drawn at y =
        // 0; the save/restore pair undoes the shift.
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        float ratio = getProgress() * 1.0f / getMax();
        float progressPosX = (int) (progressWidth * ratio);
        // The label is the raw progress value followed by a percent sign, not the ratio times 100.
        String text = getProgress() + "%";

        float textWidth = paint.measureText(text);
        // Half of descent + ascent is negative, and drawing at its negation puts the baseline
        // where the text is centred on the bar line.
        float textHeight = (paint.descent() + paint.ascent()) / 2;

        // 文本已到达末端时不再绘制未完成部分
        boolean reachedEnd = false;
        // If the label would run past the right end, it is pinned to end there and no unreached
        // line is drawn. With progressWidth 400 and a label 30 wide, progress 95 of 100 gives x =
        // 380; 410 exceeds 400, so x becomes 370.
        if ((progressPosX + textWidth) > progressWidth) {
            progressPosX = progressWidth - textWidth;
            reachedEnd = true;
        }

        // The reached line stops half the text spacing before the label. With x = 200 and spacing
        // 20 it ends at 190, and it is skipped when that end is not positive.
        float endX = progressPosX - textSpacing / 2;
        if (endX > 0) {
            paint.setColor(reachedBarColor);
            paint.setStrokeWidth(reachedBarHeight);
            canvas.drawLine(0, 0, endX, 0, paint);
        }

        if (textVisible) {
            paint.setColor(textColor);
            canvas.drawText(text, progressPosX, -textHeight, paint);
        }

        if (!reachedEnd) {
            //exist unreach bar to show
            progressPosX += textWidth + textSpacing / 2;

            paint.setColor(unreachedBarColor);
            paint.setStrokeWidth(unreachedBarHeight);

            // Continuing the example at x = 200, the unreached line starts at 200 + 30 + 10 = 240
            // and runs to 400.
            canvas.drawLine(progressPosX, 0, progressWidth, 0, paint);
        }
        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes the spec size whatever its mode; only the height is computed from the
        // content.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
        // Computed from the value just stored by setMeasuredDimension, so onDraw sees padding
        // excluded on both sides.
        progressWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }
}
