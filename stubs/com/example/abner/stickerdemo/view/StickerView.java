// Stand-in for the sticker view library: a bitmap sticker the user moves, scales, turns and deletes.
package com.example.abner.stickerdemo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    private static final int NONE = 0, DRAG = 1, TURN = 2;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final float handle;
    private Bitmap bitmap;
    private boolean inEdit, placed;
    private OperationListener listener;
    private int mode = NONE;
    private float lastX, lastY, lastDist, lastAngle;

    public StickerView(Context context) {
        super(context);
        handle = 12 * context.getResources().getDisplayMetrics().density;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        place();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    private void place() {
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        float s = Math.min(1f, Math.min(getWidth() / bw, getHeight() / bh));
        matrix.setScale(s, s);
        matrix.postTranslate((getWidth() - bw * s) / 2, (getHeight() - bh * s) / 2);
        placed = true;
    }

    private float[] corners() {
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        float[] p = {0, 0, bw, 0, bw, bh, 0, bh};
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, matrix, paint);
        if (!inEdit) return;
        float[] p = corners();
        Path frame = new Path();
        frame.moveTo(p[0], p[1]);
        frame.lineTo(p[2], p[3]);
        frame.lineTo(p[4], p[5]);
        frame.lineTo(p[6], p[7]);
        frame.close();
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(handle / 6);
        line.setColor(Color.WHITE);
        canvas.drawPath(frame, line);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(Color.RED);
        canvas.drawCircle(p[0], p[1], handle, fill);
        fill.setColor(Color.BLUE);
        canvas.drawCircle(p[4], p[5], handle, fill);
        float m = handle / 2;
        canvas.drawLine(p[0] - m, p[1] - m, p[0] + m, p[1] + m, line);
        canvas.drawLine(p[0] - m, p[1] + m, p[0] + m, p[1] - m, line);
        canvas.drawLine(p[4] - m, p[5] - m, p[4] + m, p[5] + m, line);
        canvas.drawCircle(p[4] + m, p[5] + m, handle / 6, line);
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) return false;
        float[] q = {x, y};
        inverse.mapPoints(q);
        return q[0] >= 0 && q[1] >= 0 && q[0] <= bitmap.getWidth() && q[1] <= bitmap.getHeight();
    }

    private static boolean near(float x, float y, float px, float py, float r) {
        return Math.hypot(x - px, y - py) <= r;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float x = event.getX(), y = event.getY();
        float[] p = corners();
        float cx = (p[0] + p[4]) / 2, cy = (p[1] + p[5]) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (inEdit && near(x, y, p[0], p[1], handle * 1.5f)) {
                    mode = NONE;
                    if (listener != null) listener.onDeleteClick();
                    return true;
                }
                if (inEdit && near(x, y, p[4], p[5], handle * 1.5f)) {
                    mode = TURN;
                } else if (onBitmap(x, y)) {
                    mode = DRAG;
                    if (listener != null) {
                        if (!inEdit) listener.onEdit(this);
                        listener.onTop(this);
                    }
                } else {
                    mode = NONE;
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == TURN) {
                    float dist = (float) Math.hypot(x - cx, y - cy);
                    float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
                    if (lastDist > 0 && dist > handle) {
                        float s = dist / lastDist;
                        matrix.postScale(s, s, cx, cy);
                    }
                    matrix.postRotate(angle - lastAngle, cx, cy);
                } else {
                    return false;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean had = mode != NONE;
                mode = NONE;
                return had;
            default:
                return mode != NONE;
        }
        lastX = x;
        lastY = y;
        lastDist = (float) Math.hypot(x - cx, y - cy);
        lastAngle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
        return true;
    }
}
