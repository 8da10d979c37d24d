/*
 * Draws a circular progress ring and exposes it as a view. The constructor reads colors, stroke
 * widths, text size and the starting progress from the Progress styleable, with defaults of an 8dp
 * stroke and 16sp text, into three Paints. setProgress clamps the value, redraws and notifies the
 * listener. onDraw fits the largest square into the padded area and draws the grey ring, then the
 * progress arc over it, then the centered percentage text.
 */
package uz.salesdoctor.sd_audit.utils.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import uz.salesdoctor.sd_audit.R;

/**
 * A ring that fills clockwise from the top with the progress (0..100) and shows it as "N%" in the
 * middle. Reaching 100 tells the listener the progress has finished.
 */
public class CircularProgress extends View {

    /**
     * Progress is a percentage, so the full sweep is 100.
     */
    private static final int MAX = 100;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int progress;
    /**
     * Once paintTextGone clears this flag, nothing in this class sets it back.
     */
    private boolean textVisible = true;
    private OnProgressTrackListener listener;

    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int backgroundColor = Color.LTGRAY;
        int progressColor = Color.BLUE;
        int textColor = Color.BLACK;
        float strokeWidth = 8 * density;
        float backgroundStrokeWidth = 8 * density;
        float textSize = sp(16);
        if (attrs != null) {
            // XML attributes override the defaults above. Any that are absent keep them.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Progress);
            backgroundColor = a.getColor(R.styleable.Progress_background_color, backgroundColor);
            progressColor = a.getColor(R.styleable.Progress_progress_color, progressColor);
            textColor = a.getColor(R.styleable.Progress_text_color, textColor);
            strokeWidth = a.getDimension(R.styleable.Progress_stroke_width, strokeWidth);
            backgroundStrokeWidth = a.getDimension(R.styleable.Progress_background_stroke_width, backgroundStrokeWidth);
            textSize = a.getDimension(R.styleable.Progress_text_size, textSize);
            // The starting progress from XML is clamped but bypasses setProgress, so no listener
            // is told about it.
            progress = clamp(a.getInt(R.styleable.Progress_progress, 0));
            // The TypedArray is pooled and has to be handed back after reading.
            a.recycle();
        }
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeWidth(backgroundStrokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(strokeWidth);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Values are kept within 0..100. The listener hears every change, and onProgressFinish when
     * 100 is reached.
     */
    public void setProgress(int progress) {
        int value = clamp(progress);
        // An unchanged value returns before the redraw and the listener calls. Setting 100 twice
        // fires onProgressFinish once. setProgress(150) clamps to 100 and counts as reaching it.
        if (value == this.progress) return;
        this.progress = value;
        invalidate();
        if (listener != null) {
            listener.onProgressUpdate(value);
            if (value == MAX) listener.onProgressFinish();
        }
    }

    public void setOnProgressTrackListener(OnProgressTrackListener listener) {
        this.listener = listener;
    }

    public void setRoundEdge(boolean roundEdge) {
        // Only the progress arc changes its ends. The background ring is a closed circle.
        progressPaint.setStrokeCap(roundEdge ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(int textSize) {
        // The size is converted from sp to pixels with the current display metrics.
        textPaint.setTextSize(sp(textSize));
        invalidate();
    }

    public void setPaintTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /** Hides the percentage text; the ring stays. */
    public void paintTextGone() {
        textVisible = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the wider stroke is inset so that neither stroke is clipped at the square's edge.
        float inset = Math.max(progressPaint.getStrokeWidth(), backgroundPaint.getStrokeWidth()) / 2f;
        // The side is the smaller padded dimension.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // These center the square in the padded area. For 300x200 with no padding, size is 200,
        // left is 50 and top is 0.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(oval, 0f, 360f, false, backgroundPaint);
        // An angle of 0 points to 3 o'clock, so -90 starts at the top. The sweep is computed in
        // float: progress 25 gives 90 degrees clockwise.
        canvas.drawArc(oval, -90f, 360f * progress / MAX, false, progressPaint);
        if (textVisible) {
            // Ascent is negative, so subtracting half of descent plus ascent puts the glyphs'
            // middle on the center line.
            float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(progress + "%", oval.centerX(), y, textPaint);
        }
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(MAX, value));
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
