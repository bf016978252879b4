/*
 * A ProgressBar that draws a text label and tints the part of that text the progress has reached.
 * onDraw lets the base class paint the normal bar, then opens a fresh layer and draws the label
 * there with textPaint. It then fills the progressed width with progressPaint, whose SRC_IN mode
 * keeps only the pixels where the label already has ink. The glyphs left of the progress edge
 * therefore show mixTextColor and the rest show textColor. The setters update the shared paints
 * and request a redraw.
 */
package cn.selranix.youshengpad2.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.draremex.porsche_project.R;

public class ProgressButton extends ProgressBar {
    private Paint textPaint;
    private Paint progressPaint;

    private String text = "";
    private int mixTextColor = 0xFFFFFFFF;
    private int textColor = 0xFF3B3B3B;
    private float textSize = 36;
    private int textAlign = 0;
    private float textPadding = 0;

    /**
     * Shared by every instance; SRC_IN keeps source pixels only where the layer already holds
     * destination pixels.
     */
    private static final PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    public ProgressButton(Context context) {
        super(context);
        initFromAttributes(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
    }

    @TargetApi(21)
    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFromAttributes(context, attrs);
    }

    /**
     * The indices are positions in the ProgressButton styleable array: 0 mix colour, 1 text
     * colour, 2 alignment, 3 padding, 4 size. textPadding defaults to 10 when attributes are given
     * but stays 0 without them. The paints are built after the attributes are read, so they take
     * the styled values.
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);
            mixTextColor = a.getColor(0, 0xFFFFFFFF);
            textColor = a.getColor(1, 0xFF3B3B3B);
            textSize = a.getDimension(4, 36);
            textAlign = a.getInt(2, 0);
            textPadding = a.getDimension(3, 10);
            a.recycle();
        }
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        progressPaint = new Paint();
        progressPaint.setXfermode(srcInXfermode);
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(mixTextColor);
        progressPaint.setFilterBitmap(false);
    }

    protected void drawProgress(Canvas canvas, Paint paint) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int progress = this.getProgress();
        if (progress == 0) {
            return;
        }
        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        int width = this.getWidth();

        int pxWidth = width - paddingLeft - paddingRight;
        if (pxWidth <= 0) {
            return;
        }
        // Maps progress onto the inner width and offsets it by the left padding. Example: width
        // 200 and padding 10 on each side give pxWidth 180; progress 50 of max 100 gives 90 + 10 =
        // 100, so the rectangle spans 10 to 100.
        int processPxWidth = (int) (pxWidth * ((float) progress / (float) this.getMax()) + paddingLeft);

        // Truncation can leave no visible width. For example, progress 1 of 1000 over 180 px is
        // 0.18 px, which becomes paddingLeft itself.
        if (processPxWidth - paddingLeft <= 0) {
            return;
        }
        canvas.drawRect(paddingLeft, 0, processPxWidth, getHeight(), paint);
    }

    /**
     * 绘制标签
     */
    protected void drawLabel(Canvas canvas, Paint paint) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        float x = 0;
        Rect mTextBound = new Rect();
        paint.getTextBounds(text, 0, text.length(), mTextBound);
        // Centres the text's bounding box on the view's vertical middle; the height is halved with
        // integer division.
        float y = this.getHeight() / 2 - mTextBound.centerY();
        // Alignment 0 is left after the padding, 1 is centred, and any other value is
        // right-aligned. The right case subtracts textPadding but not the right view padding.
        switch (textAlign) {
            case 0:
                x = this.getPaddingLeft() + textPadding;
                break;
            case 1:
                x = this.getWidth() / 2 - mTextBound.centerX();
                break;
            default:
                x = this.getWidth() - mTextBound.width() - textPadding;
                break;
        }
        canvas.drawText(text, x, y, paint);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The separate layer makes SRC_IN composite only against the label drawn inside it, not
        // against the bar that super.onDraw painted underneath.
        int i = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        drawLabel(canvas, textPaint);
        // In indeterminate mode and in the layout editor preview, only the plain label is drawn.
        if (!isIndeterminate() && !isInEditMode()) {
            //非启动状态绘制进度条
            drawProgress(canvas, progressPaint);
        }
        canvas.restoreToCount(i);
    }

    public void setMixTextColor(int color) {
        if (this.mixTextColor != color) {
            this.mixTextColor = color;
            progressPaint.setColor(color);
            this.invalidate();
        }
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
    }

    /**
     * A null current and null new text, or the same non-empty text, skip the redraw.
     * postInvalidate lets this run off the UI thread. A null stored text is drawn as nothing,
     * because both draw methods check TextUtils.isEmpty.
     */
    public void setText(String text) {
        if (this.text == null && text == null) {
            return;
        }
        if (!TextUtils.isEmpty(this.text) && this.text.equals(text)) {
            return;
        }
        this.text = text;
        this.postInvalidate();
    }

    public void setTextColor(int color) {
        if (this.textColor != color) {
            this.textColor = color;
            textPaint.setColor(color);
            this.invalidate();
        }
    }

    /**
     * Takes a size in pixels and always redraws, even if the size is unchanged.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        this.invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        this.invalidate();
    }
}
