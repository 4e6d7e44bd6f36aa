// Stands in for the time library's default instant printer: Joda-Time's ISO date-time format.
package format;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import app.interval.TimedValue;

public final class ValueFormatter {
    public static final ValueFormatter DEFAULT = new ValueFormatter(ISODateTimeFormat.dateTime());

    private final DateTimeFormatter formatter;

    private ValueFormatter(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    /** Prints the millis in the value's chronology and zone, or in ISO and the default zone when it has none. */
    public String format(TimedValue value) {
        return formatter.withChronology(value.getChronology()).print(value.getMillis());
    }
}
