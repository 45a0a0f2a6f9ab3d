/*
 * Draws a pale rounded track, a darker rounded fill covering current / total of the width, and the
 * caption over both; setTotalAndCurrentCount stores new values and asks for a redraw.
 */
package com.mivevel.android_mall.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded bar filled by current / total with a caption, e.g. how many coupons were grabbed.
 */
public class SaleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int total, current;
    private String text = "";

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalAndCurrentCount(int total, int current, String text) {
        this.total = total;
        this.current = current;
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        paint.setColor(Color.parseColor("#FFE0D6"));
        canvas.drawRoundRect(new RectF(0, 0, w, h), h / 2, h / 2, paint);
        paint.setColor(Color.parseColor("#FF5722"));
        // current is capped at total, and a total of zero gives no proportional fill; for example
        // width 300, current 30 and total 120 give 75 pixels.
        float filled = total > 0 ? w * Math.min(current, total) / total : 0;
        // The fill is never narrower than the height, so even at zero it shows as a full circle at
        // the left end.
        canvas.drawRoundRect(new RectF(0, 0, Math.max(filled, h), h), h / 2, h / 2, paint);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(h * 0.7f);
        // The text starts half a height in from the left, with its baseline at three quarters of
        // the height.
        canvas.drawText(text, h / 2, h * 0.75f, paint);
    }
}
