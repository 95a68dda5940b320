/*
 * Draws a battery whose width is the size set in dp and whose height is half of that, plus
 * padding. setBatterySize changes the measured size, so it requests layout as well as a redraw;
 * setBattery only redraws. onDraw derives every proportion from size on each pass: the outline, a
 * terminal nub on the middle third of the right side, an inner fill scaled by level, and a bolt
 * while charging.
 */
package qlocker.common.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.util.Units;

/**
 * A battery drawn as an outline with a terminal, filled to the charge level, with a bolt while
 * charging. Its width is the battery size; its height is half of it.
 */
public class BatteryView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path bolt = new Path();
    /** Width of the battery in pixels. */
    private float size;
    /**
     * 0 until the first setBattery, so the bar starts empty.
     */
    private int level;
    private boolean charging;

    public BatteryView(Context context) {
        super(context);
    }

    /**
     * The size in dp.
     */
    public void setBatterySize(float size) {
        this.size = Units.dpToPx(size, getContext());
        // onMeasure reads size, so a new layout pass is needed, not only a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * The charge level in percent, and whether the battery is charging.
     */
    void setBattery(int level, boolean charging) {
        this.level = level;
        this.charging = charging;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) size + getPaddingLeft() + getPaddingRight();
        int height = (int) (size / 2) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps these wanted sizes within the parent's limits.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Worked example at size 96 px: stroke 6, terminal 8, body right edge at left + 88, height
        // 48.
        float stroke = size / 16;
        float terminal = size / 12;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = left + size - terminal;
        float bottom = top + size / 2;
        float height = bottom - top;

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Inset by half the stroke so the line falls wholly inside the body.
        canvas.drawRect(left + stroke / 2, top + stroke / 2, right - stroke / 2, bottom - stroke / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        // The terminal spans the middle third of the height, 16 to 32 in the example.
        canvas.drawRect(right, top + height / 3, right + terminal, bottom - height / 3, paint);
        float inset = 2 * stroke;
        // The fill sits two strokes in; at level 50 in the example it is (88 - 24) × 0.5 = 32 px
        // wide.
        canvas.drawRect(left + inset, top + inset, left + inset + (right - left - 2 * inset) * level / 100f,
                bottom - inset, paint);

        if (charging) {
            // Bolt points are fractions of the body's width and height, so the bolt scales with
            // size.
            float width = right - left;
            bolt.reset();
            bolt.moveTo(left + 0.55f * width, top + 0.1f * height);
            bolt.lineTo(left + 0.35f * width, top + 0.55f * height);
            bolt.lineTo(left + 0.5f * width, top + 0.55f * height);
            bolt.lineTo(left + 0.45f * width, top + 0.9f * height);
            bolt.lineTo(left + 0.65f * width, top + 0.45f * height);
            bolt.lineTo(left + 0.5f * width, top + 0.45f * height);
            bolt.close();
            // White with a dark edge, so it shows on the fill and on the empty part.
            canvas.drawPath(bolt, paint);
            // Leaves the paint black and stroked; the next onDraw sets color and style again
            // first.
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke / 2);
            canvas.drawPath(bolt, paint);
        }
    }
}
