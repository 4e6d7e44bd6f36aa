// Stands in for the card view's delegate: the card, its background and the shadow padding it keeps.
package card;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class CardViewDelegate {
    public final Drawable background;
    public final CardView card;

    public CardViewDelegate(CardView card, Drawable background) {
        this.card = card;
        this.background = background;
    }

    /** Sets the card's shadow padding; the card adds its content padding on top. */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        try {
            // The card keeps its own delegate, the only way to reach its shadow padding.
            Field field = CardView.class.getDeclaredField("mCardViewDelegate");
            field.setAccessible(true);
            Object delegate = field.get(card);
            Method method = delegate.getClass().getMethod("setShadowPadding", int.class, int.class, int.class, int.class);
            method.setAccessible(true);
            method.invoke(delegate, left, top, right, bottom);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
