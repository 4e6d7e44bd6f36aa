// Stands in for the time library's default instant printer: Joda-Time's ISO date-time format.
package s4;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import app.interval.TimedValue;
import q4.Tag;

public final class ValueFormatter {
    public static final ValueFormatter DEFAULT = new ValueFormatter(ISODateTimeFormat.dateTime());

    private final DateTimeFormatter formatter;

    private ValueFormatter(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    /** Prints the millis in the value's zone, or the default zone when it has no tag. */
    public String format(TimedValue value) {
        Tag tag = value.getTag();
        return (tag == null ? formatter : formatter.withZone(tag.zone)).print(value.getMillis());
    }
}
