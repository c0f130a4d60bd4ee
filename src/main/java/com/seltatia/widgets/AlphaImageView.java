/*
 * Image view that composites a source bitmap, optionally cut out or filled through a mask, into an
 * off-screen ARGB buffer, then draws that buffer centred with an adjustable alpha. setBitmap must
 * come first, since it creates the buffer and the shader that drawing and mode changes use. A drag
 * changes the alpha through saveAlpha followed by updateAlpha calls.
 */
package com.seltatia.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AlphaImageView extends ImageView {

    private final Paint alphaPaint;
    private int alpha = 255;
    /**
     * Stays -1 until saveAlpha() runs, so an updateAlpha() call made before it starts below zero
     * and clamps to 0 for any non-negative drag.
     */
    private int savedAlpha = -1;
    private Bitmap bitmap;
    private Bitmap resultBitmap;
    private Canvas resultCanvas;
    private Bitmap mask;
    private int maskMode = 0;
    private final Paint dstOutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shaderPaint;

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        dstOutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        alphaPaint = new Paint();
        shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void resetAlpha() {
        alpha = 255;
    }

    @Override
    public int getImageAlpha() {
        return alpha;
    }

    // Lowers the alpha from the saved value in proportion to the drag distance
    public float updateAlpha(float dy) {
        // Example: a width of 1000 and dy of 300 give 300 / 600 * 255 = 127.5, truncated to 127;
        // from a saved 255 that leaves 128. A drag of 60% of the width removes the full 255, and
        // the result is clamped to 0..255.
        int alphaChange = (int) (dy / (getMeasuredWidth() * 0.6) * 255.0);
        alpha = Math.max(0, Math.min(savedAlpha - alphaChange, 255));
        alphaPaint.setAlpha(alpha);
        invalidate();
        return alpha;
    }

    public void saveAlpha() {
        savedAlpha = alpha;
    }

    public void setBitmap(Bitmap bitmap) {

        // The previous source is recycled, so a caller must not use a bitmap again once it has
        // been replaced.
        if (this.bitmap != null) {
            this.bitmap.recycle();
        }

        // The buffer is sized from the first bitmap only; later bitmaps reuse it until mode 2
        // rebuilds it.
        if (resultBitmap == null) {
            createResultBuffer(bitmap);
        }

        this.bitmap = bitmap;

        updateShader();

        invalidate();
    }

    private void createResultBuffer(Bitmap bitmap) {
        resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        resultCanvas = new Canvas(resultBitmap);
    }

    public void setMask(Bitmap mask) {
        this.mask = mask;
        cycleMaskMode();
    }

    public boolean hasMask() {
        return mask != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        drawMasked();
        // Centres the buffer using the source size; for example, a canvas 1080 tall, a bitmap 800
        // tall and bottom padding of 40 give top = 120.
        int top = (canvas.getHeight() - bitmap.getHeight() - getPaddingBottom()) / 2;
        int left = (canvas.getWidth() - bitmap.getWidth() - getPaddingRight()) / 2;
        canvas.drawBitmap(resultBitmap, left, top, alphaPaint);
    }

    public Bitmap getBitmap() {
        return resultBitmap;
    }

    public void resetMaskMode() {
        maskMode = 0;
    }

    public int getMaskMode() {
        return maskMode;
    }

    // Modes: 0 plain bitmap, 1 bitmap with the mask cut out, 2 bitmap painted only through the mask
    public void cycleMaskMode(){
        if (maskMode == 0) {
            maskMode = 1;
        } else if (maskMode == 1){
            // Mode 2 starts from a new transparent buffer, so the cut-out image from mode 1 is not
            // left under the masked fill.
            createResultBuffer(bitmap);
            updateShader();
            maskMode = 2;
        } else {
            maskMode = 0;
        }
        invalidate();
    }

    private void updateShader(){
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        shaderPaint.setShader(shader);
    }

    private void drawMasked() {
        // Modes 1 and 2 read mask, so a mask must be set before reaching them.
        if (maskMode == 1) {
            resultCanvas.drawBitmap(bitmap, 0, 0, null);
            resultCanvas.drawBitmap(mask, 0, 0, dstOutPaint);
        } else if (maskMode == 2) {
            resultCanvas.drawBitmap(mask, 0, 0, shaderPaint);
        } else {
            resultCanvas.drawBitmap(bitmap, 0, 0, null);
        }
    }
}
