/*
 * RelativeLayout that fakes rounded corners by painting an overlay after its children. The overlay
 * is a configurable colour, white by default, with a transparent rounded-rect centre. The overlay
 * bitmap is built once, at the first draw, from the canvas size.
 */
package com.seltatia.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ngha.saman.R;

public class RoundedCornerLayout extends RelativeLayout {

    private Paint paint;
    private Bitmap cornerMask;
    private float cornerRadius;
    private int backgroundColor;

    public RoundedCornerLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Reads the colour from the first RoundedCornerLayout attribute, falling back to white;
        // the TypedArray is recycled right after.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundedCornerLayout, 0, 0);
        backgroundColor = a.getColor(0, Color.WHITE);
        a.recycle();
        // ViewGroups skip their own draw by default; without this the overlay in draw() would not
        // be painted.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first, so the overlay covers their corners too.
        super.draw(canvas);
        if (cornerMask == null) {
            // Integer half of the width: 201 px gives 100. For a square layout, this rounds the
            // layout into a circle.
            cornerRadius = canvas.getWidth() / 2;
            cornerMask = createCornerMask(canvas.getWidth(), canvas.getHeight());
        }
        canvas.drawBitmap(cornerMask, 0, 0, paint);
    }

    // Solid overlay in the background colour with a transparent rounded rect cleared out of it
    private Bitmap createCornerMask(int w, int h) {
        Bitmap bitmap;

        // Bitmap.createBitmap needs positive sizes, so an unmeasured 0x0 view gets a 1x1
        // transparent bitmap instead.
        if (w == 0 && h == 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(backgroundColor);
            canvas.drawRect(0, 0, w, h, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawRoundRect(new RectF(0, 0, w, h), cornerRadius, cornerRadius, paint);
        }

        return bitmap;
    }
}
