/*
 * Custom view that draws a strip of colour swatches, splits its length evenly among them and maps
 * touch positions back to a swatch index. The index in selected drives both the drawn highlight
 * and the colour reported to the listener.
 */
package uz.shift.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A line of equal colour swatches, horizontal or vertical; a touch selects the swatch under the
 * finger and reports its colour when the finger lifts.
 */
public class LineColorPicker extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int[] colors = new int[0];
    private int selected;
    private boolean vertical;
    private OnColorChangedListener listener;

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineColorPicker);
        int colorsId = a.getResourceId(R.styleable.LineColorPicker_colors, 0);
        if (colorsId != 0) {
            colors = getResources().getIntArray(colorsId);
        }
        // orientation: 0 horizontal, 1 vertical
        vertical = a.getInt(R.styleable.LineColorPicker_orientation, 0) == 1;
        // Defaults to -1 when the attribute is absent, meaning no swatch is highlighted.
        selected = a.getInt(R.styleable.LineColorPicker_selectedColorIndex, -1);
        a.recycle();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    // A colour not among the swatches leaves none selected.
    public void setSelectedColor(int color) {
        selected = -1;
        // Scans the whole array, so with duplicate colours the last match is selected.
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                selected = i;
            }
        }
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each swatch gets an equal share of the length: width 500 with 5 colours gives 100 px
        // each.
        float step = (vertical ? getHeight() : getWidth()) / (float) colors.length;
        // The highlight insets by an eighth of the short side and paints white, then insets half
        // that again and refills with the swatch colour. A 40 px tall strip gets a 2.5 px white
        // ring.
        float border = Math.min(getWidth(), getHeight()) / 8f;
        for (int i = 0; i < colors.length; i++) {
            if (vertical) {
                rect.set(0, i * step, getWidth(), (i + 1) * step);
            } else {
                rect.set(i * step, 0, (i + 1) * step, getHeight());
            }
            paint.setColor(colors[i]);
            canvas.drawRect(rect, paint);
            if (i == selected) {
                rect.inset(border, border);
                paint.setColor(Color.WHITE);
                canvas.drawRect(rect, paint);
                rect.inset(border / 2, border / 2);
                paint.setColor(colors[i]);
                canvas.drawRect(rect, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colors.length == 0) {
            return false;
        }
        float pos = vertical ? event.getY() : event.getX();
        int length = vertical ? getHeight() : getWidth();
        // Truncation picks the swatch under the finger, and the clamp keeps drags past either end
        // valid. For 5 colours over 500 px, x 230 gives 2, x 600 gives 6, clamped to 4, and x -10
        // gives 0.
        selected = Math.max(0, Math.min(colors.length - 1, (int) (pos * colors.length / length)));
        invalidate();
        // Downs and moves only change the highlight. The colour is reported once, when the finger
        // lifts.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onColorChanged(colors[selected]);
        }
        return true;
    }
}
