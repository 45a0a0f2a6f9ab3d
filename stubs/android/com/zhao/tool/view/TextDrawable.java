// Stand-in for the unpublished com.zhao.tool view library: round-rect drawable with centred text.
package com.zhao.tool.view;

import android.graphics.*;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG), text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Builder b;
    private final String label;
    private final int radius;

    private TextDrawable(Builder b, String label, int color, int radius) {
        this.b = b;
        this.label = label == null ? "" : label;
        this.radius = radius;
        fill.setColor(color);
        text.setColor(b.textColor);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        int width = -1, height = -1, textColor = Color.WHITE, fontSize = -1;

        public Builder beginConfig() { return this; }
        public Builder endConfig() { return this; }
        public Builder width(int w) { width = w; return this; }
        public Builder height(int h) { height = h; return this; }
        public Builder textColor(int c) { textColor = c; return this; }
        public Builder fontSize(int s) { fontSize = s; return this; }
        public TextDrawable buildRoundRect(String text, int color, int radius) { return new TextDrawable(this, text, color, radius); }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        float half = Math.min(r.width(), r.height()) / 2f, rad = Math.min(radius, half);
        canvas.drawRoundRect(new RectF(r), rad, rad, fill);
        text.setTextSize(b.fontSize > 0 ? b.fontSize : half);
        canvas.drawText(label, r.exactCenterX(), r.exactCenterY() - (text.descent() + text.ascent()) / 2, text);
    }

    @Override public int getIntrinsicWidth() { return b.width; }
    @Override public int getIntrinsicHeight() { return b.height; }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }

    @Override public void setAlpha(int alpha) { fill.setAlpha(alpha); text.setAlpha(alpha); }
    @Override public void setColorFilter(ColorFilter cf) { fill.setColorFilter(cf); text.setColorFilter(cf); }
}
