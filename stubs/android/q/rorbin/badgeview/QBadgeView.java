// Stand-in for q.rorbin:badgeview (not served): a red number bubble drawn over a target view.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.*;
import android.util.TypedValue;
import android.view.*;

public class QBadgeView extends View implements Badge {
    private final Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG), fg = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private int number, gravity = Gravity.END | Gravity.TOP;
    private float offsetX, offsetY, padding;

    public QBadgeView(Context context) {
        super(context);
        bg.setColor(Color.RED);
        fg.setColor(Color.WHITE);
        fg.setTextAlign(Paint.Align.CENTER);
        offsetX = offsetY = px(1, true, TypedValue.COMPLEX_UNIT_DIP);
        padding = px(4, true, TypedValue.COMPLEX_UNIT_DIP);
        fg.setTextSize(px(11, true, TypedValue.COMPLEX_UNIT_SP));
    }

    private float px(float v, boolean convert, int unit) {
        return convert ? TypedValue.applyDimension(unit, v, getResources().getDisplayMetrics()) : v;
    }

    public Badge bindTarget(View target) {
        this.target = target;
        // The badge is added straight to the target, if it is a ViewGroup, or else to the target's
        // parent; the published badgeview library instead wraps the target in a new container that
        // holds both the target and the badge.
        ViewParent p = target instanceof ViewGroup ? (ViewParent) target : target.getParent();
        if (p instanceof ViewGroup) {
            ViewGroup host = (ViewGroup) p;
            for (int i = host.getChildCount() - 1; i >= 0; i--) {
                View c = host.getChildAt(i);
                if (c instanceof QBadgeView && ((QBadgeView) c).target == target) host.removeViewAt(i);
            }
            host.addView(this);
        }
        return this;
    }

    public int getBadgeNumber() { return number; }

    // Takes no room when the host measures; layout() then covers the target.
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { setMeasuredDimension(0, 0); }

    @Override
    public void layout(int l, int t, int r, int b) {
        View tg = target;
        if (tg == null) super.layout(l, t, r, b);
        else if (tg == getParent()) super.layout(0, 0, tg.getWidth(), tg.getHeight());
        else super.layout(tg.getLeft(), tg.getTop(), tg.getRight(), tg.getBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero or negative number draws nothing in this stub, unlike the published badgeview
        // library, which draws a plain dot for a negative number.
        if (number <= 0) return;
        String s = number > 99 ? "99+" : String.valueOf(number);
        Paint.FontMetrics fm = fg.getFontMetrics();
        float h = fm.descent - fm.ascent + 2 * padding, w = Math.max(h, fg.measureText(s) + 2 * padding);
        Rect r = new Rect();
        Gravity.apply(gravity, (int) w, (int) h, new Rect(0, 0, getWidth(), getHeight()), (int) offsetX, (int) offsetY, r, getLayoutDirection());
        canvas.drawRoundRect(new RectF(r), h / 2, h / 2, bg);
        canvas.drawText(s, r.exactCenterX(), r.exactCenterY() - (fm.descent + fm.ascent) / 2, fg);
    }

    private Badge changed() { invalidate(); return this; }

    @Override public Badge setBadgeNumber(int n) { number = n; return changed(); }
    @Override public Badge setBadgeGravity(int g) { gravity = g; return changed(); }
    @Override public Badge setBadgePadding(float p, boolean isDp) { padding = px(p, isDp, TypedValue.COMPLEX_UNIT_DIP); return changed(); }

    @Override
    public Badge setGravityOffset(float x, float y, boolean isDp) {
        offsetX = px(x, isDp, TypedValue.COMPLEX_UNIT_DIP);
        offsetY = px(y, isDp, TypedValue.COMPLEX_UNIT_DIP);
        return changed();
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSp) {
        fg.setTextSize(px(size, isSp, TypedValue.COMPLEX_UNIT_SP));
        return changed();
    }
}
