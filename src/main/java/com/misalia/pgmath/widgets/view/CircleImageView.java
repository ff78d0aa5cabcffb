/*
 * Draws the view's drawable centre-cropped into a circle inside the padded content area. onDraw
 * gets a bitmap from getBitmap, scales it so its shorter side matches the circle's diameter, and
 * centres it with a shader matrix. It then paints one circle with that bitmap shader. With no
 * bitmap or no room, it falls back to plain ImageView drawing.
 */
package com.misalia.pgmath.widgets.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image cropped to a circle (centre crop).
 */
public class CircleImageView extends ImageView {

    /**
     * Reused on every draw, and its shader is replaced each time onDraw runs.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawables that are not bitmaps are rasterised again on each draw by getBitmap.
        Bitmap bitmap = getBitmap(getDrawable());
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The diameter is the smaller content side so the circle fits; 200x120 content gives a
        // diameter of 120.
        float size = Math.min(width, height);
        // Scaling by the bitmap's shorter side makes it cover the circle: a 400x300 bitmap into a
        // 120 circle gives scale 0.4, so 160x120, and the wider side overflows and is cut off by
        // the circle.
        float scale = size / Math.min(bitmap.getWidth(), bitmap.getHeight());
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        shaderMatrix.setScale(scale, scale);
        // The translation is applied after the scale so the scaled bitmap's centre lands on (cx,
        // cy); continuing the example, the 160-wide image starts 80 left of cx.
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        // CLAMP only matters outside the bitmap, and the cover scale keeps that area outside the
        // circle.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        canvas.drawCircle(cx, cy, size / 2f, paint);
    }

    private Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size are rendered at the view's size instead.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        // Before the first layout the view size is 0, so such drawables yield no bitmap and onDraw
        // falls back to super.
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into whatever bounds it had
        // before.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
