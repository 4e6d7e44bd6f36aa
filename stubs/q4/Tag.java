// Stands in for the time library's chronology tag of an instant: the time zone it is shown in.
package q4;

import org.joda.time.DateTimeZone;

public final class Tag {
    public final DateTimeZone zone;

    public Tag(DateTimeZone zone) {
        this.zone = zone;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Tag && zone.equals(((Tag) o).zone);
    }

    @Override
    public int hashCode() {
        return zone.hashCode();
    }
}
