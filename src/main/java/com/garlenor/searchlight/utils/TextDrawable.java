package com.garlenor.searchlight.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Drawable that draws a piece of text, such as an icon-font glyph, so it can stand where an image
 * icon goes (compound drawables, menu icons, map markers). Its intrinsic size is the size of the
 * text.
 */
public class TextDrawable extends Drawable {

    private final DisplayMetrics displayMetrics;
    private final TextPaint textPaint;
    private CharSequence text = "";
    private Layout.Alignment textAlign = Layout.Alignment.ALIGN_NORMAL;
    private StaticLayout textLayout;

    public TextDrawable(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = displayMetrics.density;
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, displayMetrics));
        measureContent();
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        measureContent();
    }

    public Layout.Alignment getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(Layout.Alignment textAlign) {
        this.textAlign = textAlign;
        measureContent();
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidateSelf();
    }

    /**
     * The size is given in the unit passed (a TypedValue.COMPLEX_UNIT_* constant).
     */
    public void setTextSize(int unit, float size) {
        textPaint.setTextSize(TypedValue.applyDimension(unit, size, displayMetrics));
        measureContent();
    }

    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        measureContent();
    }

    /**
     * Lays the text out on one line at its natural width; that layout gives the intrinsic size.
     */
    private void measureContent() {
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
        textLayout = new StaticLayout(text, textPaint, width, textAlign, 1.0f, 0.0f, false);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return textLayout.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return textLayout.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        // The text is centred in the bounds, which may be larger than the intrinsic size.
        Rect bounds = getBounds();
        int save = canvas.save();
        canvas.translate(bounds.left + (bounds.width() - textLayout.getWidth()) / 2f,
                bounds.top + (bounds.height() - textLayout.getHeight()) / 2f);
        textLayout.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
