// Stand-in for the image cropper library's view: a fitted picture with a movable, resizable crop rectangle.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    /**
     * Only OFF and ON exist here; the library also has ON_TOUCH, which shows the grid only while
     * the crop window is being touched.
     */
    public enum Guidelines {
        OFF, ON
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF crop = new RectF();
    private final float touch;
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON;
    private float scale = 1, left, top, lastX, lastY;
    private boolean moving, dragL, dragT, dragR, dragB;

    public CropImageView(Context context) {
        super(context);
        touch = 24 * context.getResources().getDisplayMetrics().density;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        fit();
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public Bitmap getCroppedImage() {
        int l = Math.round(crop.left), t = Math.round(crop.top);
        int w = Math.max(1, Math.min(bitmap.getWidth() - l, Math.round(crop.right) - l));
        int h = Math.max(1, Math.min(bitmap.getHeight() - t, Math.round(crop.bottom) - t));
        return Bitmap.createBitmap(bitmap, l, t, w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        left = (getWidth() - bitmap.getWidth() * scale) / 2;
        top = (getHeight() - bitmap.getHeight() * scale) / 2;
    }

    private RectF onScreen() {
        return new RectF(left + crop.left * scale, top + crop.top * scale, left + crop.right * scale, top + crop.bottom * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        RectF img = new RectF(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        canvas.drawBitmap(bitmap, null, img, paint);
        RectF r = onScreen();
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(0x99000000);
        canvas.drawRect(img.left, img.top, img.right, r.top, p);
        canvas.drawRect(img.left, r.bottom, img.right, img.bottom, p);
        canvas.drawRect(img.left, r.top, r.left, r.bottom, p);
        canvas.drawRect(r.right, r.top, img.right, r.bottom, p);
        p.setColor(Color.WHITE);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(touch / 8);
        canvas.drawRect(r, p);
        if (guidelines == Guidelines.ON) {
            p.setStrokeWidth(touch / 24);
            for (int i = 1; i < 3; i++) {
                float x = r.left + r.width() * i / 3, y = r.top + r.height() * i / 3;
                canvas.drawLine(x, r.top, x, r.bottom, p);
                canvas.drawLine(r.left, y, r.right, y, p);
            }
        }
    }

    /**
     * The picture stays fitted and never zooms, unlike the library, which by default zooms in as
     * the crop window is made small.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF r = onScreen();
                boolean inY = y > r.top - touch && y < r.bottom + touch, inX = x > r.left - touch && x < r.right + touch;
                dragL = inY && Math.abs(x - r.left) < touch;
                dragR = inY && !dragL && Math.abs(x - r.right) < touch;
                dragT = inX && Math.abs(y - r.top) < touch;
                dragB = inX && !dragT && Math.abs(y - r.bottom) < touch;
                moving = !(dragL || dragR || dragT || dragB) && r.contains(x, y);
                if (!moving && !(dragL || dragR || dragT || dragB)) return false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = (x - lastX) / scale, dy = (y - lastY) / scale;
                float w = bitmap.getWidth(), h = bitmap.getHeight(), min = Math.min(touch * 2 / scale, Math.min(w, h));
                if (moving) {
                    dx = Math.max(-crop.left, Math.min(w - crop.right, dx));
                    dy = Math.max(-crop.top, Math.min(h - crop.bottom, dy));
                    crop.offset(dx, dy);
                }
                if (dragL) crop.left = Math.max(0, Math.min(crop.right - min, crop.left + dx));
                if (dragR) crop.right = Math.min(w, Math.max(crop.left + min, crop.right + dx));
                if (dragT) crop.top = Math.max(0, Math.min(crop.bottom - min, crop.top + dy));
                if (dragB) crop.bottom = Math.min(h, Math.max(crop.top + min, crop.bottom + dy));
                invalidate();
                break;
            default:
                moving = dragL = dragR = dragT = dragB = false;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
