package app.interval;

import q4.Tag;

import s4.ValueFormatter;

abstract public class TimedValue
implements Comparable<TimedValue>
{
    abstract public Tag getTag();

    /**
     * Orders by millis alone, so two values with different tags but equal millis compare as 0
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
        final Tag myTag = this.getTag();
        final Tag thatTag = that.getTag();
        // Two null tags count as equal here, though hashCode below would throw on a null tag.
        return myTag == thatTag || (!(myTag == null || thatTag == null) && myTag.equals(thatTag));
    }

    @Override
    public String toString() {
        return ValueFormatter.DEFAULT.format(this);
    }

    /**
     * Equal objects share millis and tag, so summing their hashes keeps the equals contract.
     */
    @Override
    public final int hashCode() {
        final int millisHash = Long.hashCode(getMillis());
        // Throws if getTag returns null.
        return millisHash + getTag().hashCode();
    }

    public abstract long getMillis();
}
