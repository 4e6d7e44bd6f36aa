// Stands in for the card library's rounded-rectangle background drawable.
package k;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class a_2 extends Drawable {
    /** Shadow size. */
    public float a;
    /** Corner radius. */
    public float e;
    /** Compat padding: the rectangle is drawn inset by the padding the card keeps. */
    public boolean f;
    /** Corner-overlap prevention: the inset grows by (1 - cos 45°) times the shadow size. */
    public boolean g;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF boundsF = new RectF();
    private final Rect boundsI = new Rect();

    public a_2(int color, float radius) {
        paint.setColor(color);
        e = radius;
    }

    /** Recomputes the drawn rectangle from the given bounds, or from the current ones when null. */
    public void c(Rect bounds) {
        if (bounds == null) bounds = getBounds();
        boundsI.set(bounds);
        if (f) {
            float overlap = g ? (float) ((1.0 - b_2.a) * a) : 0f;
            boundsI.inset((int) Math.ceil(e + overlap), (int) Math.ceil(e * 1.5f + overlap));
        }
        boundsF.set(boundsI);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        c(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, e, e, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
