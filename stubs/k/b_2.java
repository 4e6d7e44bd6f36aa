// Stands in for the card library's shadow constants.
package k;

public final class b_2 {
    /** cos 45°. */
    public static final double a = Math.cos(Math.toRadians(45));
    /** Compat inset in pixels; the card-padding code reads it but leaves it out of its result. */
    public static int b;
}
