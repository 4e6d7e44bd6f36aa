/*
 * Pins toString to the parent's formatted form, so no subclass can override it.
 */
package app.interval;

abstract public class TimedItem
extends TimedValue
{
    @Override
    public final String toString() {
        return super.toString();
    }
}
