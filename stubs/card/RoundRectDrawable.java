// Stands in for the card library's rounded-rectangle background drawable.
package card;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RoundRectDrawable extends Drawable {
    public float shadowSize;
    public float radius;
    /** Compat padding: the rectangle is drawn inset by the padding the card keeps. */
    public boolean useCompatPadding;
    /** Corner-overlap prevention: the inset grows by (1 - cos 45°) times the shadow size. */
    public boolean preventCornerOverlap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF boundsF = new RectF();
    private final Rect boundsI = new Rect();

    public RoundRectDrawable(int color, float radius) {
        paint.setColor(color);
        this.radius = radius;
    }

    /** Recomputes the drawn rectangle from the given bounds, or from the current ones when null. */
    public void updateBounds(Rect bounds) {
        if (bounds == null) bounds = getBounds();
        boundsI.set(bounds);
        if (useCompatPadding) {
            float overlap = preventCornerOverlap ? (float) ((1.0 - CardShadow.COS_45) * shadowSize) : 0f;
            boundsI.inset((int) Math.ceil(radius + overlap), (int) Math.ceil(radius * 1.5f + overlap));
        }
        boundsF.set(boundsI);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint);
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
