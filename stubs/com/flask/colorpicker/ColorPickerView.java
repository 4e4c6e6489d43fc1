// Stand-in for the colour picker library's wheel: rings of colour dots, hue around and saturation outward.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Dot> dots = new ArrayList<>();
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private OnColorSelectedListener listener;

    private static class Dot {
        final float x, y, r;
        final int color;

        Dot(float x, float y, float r, int color) {
            this.x = x;
            this.y = y;
            this.r = r;
            this.color = color;
        }
    }

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(size, size);
    }

    private void layoutDots() {
        dots.clear();
        int rings = Math.max(2, density);
        float step = Math.min(getWidth(), getHeight()) / 2f / rings;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (int i = 0; i < rings; i++) {
            int count = i == 0 ? 1 : (int) (2 * Math.PI * i);
            float sat = (float) i / (rings - 1);
            float r = step / 2 * (wheelType == WHEEL_TYPE.FLOWER ? 0.5f + 0.5f * sat : 0.8f);
            for (int j = 0; j < count; j++) {
                double a = 2 * Math.PI * j / count;
                // Every dot is drawn at full brightness, so darker shades cannot be picked from
                // this wheel, while the library can pair its wheel with a lightness slider for
                // them.
                int color = Color.HSVToColor(new float[]{(float) Math.toDegrees(a), sat, 1f});
                dots.add(new Dot(cx + (float) (Math.cos(a) * step * i), cy + (float) (Math.sin(a) * step * i), r, color));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        layoutDots();
        for (Dot d : dots) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(d.color);
            canvas.drawCircle(d.x, d.y, d.r, paint);
            if (d.color == selectedColor) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(d.r / 3);
                paint.setColor(Color.DKGRAY);
                canvas.drawCircle(d.x, d.y, d.r * 1.6f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) return true;
        layoutDots();
        Dot best = null;
        double bestDist = Double.MAX_VALUE;
        for (Dot d : dots) {
            double dist = Math.hypot(d.x - event.getX(), d.y - event.getY());
            if (dist < bestDist) {
                bestDist = dist;
                best = d;
            }
        }
        if (best != null && (action == MotionEvent.ACTION_DOWN || best.color != selectedColor)) {
            selectedColor = best.color;
            invalidate();
            if (listener != null) listener.onColorSelected(selectedColor);
        }
        return true;
    }
}
