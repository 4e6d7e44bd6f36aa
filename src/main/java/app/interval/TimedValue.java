package app.interval;

import org.joda.time.Chronology;

import format.ValueFormatter;

abstract public class TimedValue
implements Comparable<TimedValue>
{
    abstract public Chronology getChronology();

    /**
     * Orders by millis alone, so two values with different chronologies but equal millis compare as 0
     * while equals is false.
     */
    @Override
    public final int compareTo(final TimedValue another) {
        if (this != another) {
            final long thatTime = another.getMillis();
            final long thisTime = this.getMillis();
            // Compares explicitly instead of subtracting, which could overflow for longs far
            // apart.
            if (thisTime != thatTime)
                return thisTime < thatTime ? -1 : 1;
        }
        return 0;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o)
            return true;
        if (!(o instanceof TimedValue))
            return false;
        final TimedValue that = (TimedValue) o;
        if (this.getMillis() != that.getMillis())
            return false;
        final Chronology myChronology = this.getChronology();
        final Chronology thatChronology = that.getChronology();
        // Two null chronologies count as equal here, though hashCode below would throw on a null chronology.
        return myChronology == thatChronology || (!(myChronology == null || thatChronology == null) && myChronology.equals(thatChronology));
    }

    @Override
    public String toString() {
        return ValueFormatter.DEFAULT.format(this);
    }

    /**
     * Equal objects share millis and chronology, so summing their hashes keeps the equals contract.
     */
    @Override
    public final int hashCode() {
        final int millisHash = Long.hashCode(getMillis());
        // Throws if getChronology returns null.
        return millisHash + getChronology().hashCode();
    }

    public abstract long getMillis();
}
