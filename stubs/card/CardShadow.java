// Stands in for the card library's shadow constants.
package card;

public final class CardShadow {
    public static final double COS_45 = Math.cos(Math.toRadians(45));
}
