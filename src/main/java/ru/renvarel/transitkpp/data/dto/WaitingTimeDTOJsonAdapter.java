/*
 * Moshi adapter that reads one waiting-time record name by name, skips unknown names, and rejects
 * a dateTime, car or truck that is null or absent. dateTime goes through a String adapter, and
 * both vehicle entries go through one TimeDTO adapter, so TimeDTO's own required fields apply
 * inside car and truck. Writing emits the three names in a fixed order and refuses a null record.
 */
package ru.renvarel.transitkpp.data.dto;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import util.ViewHelper;

/**
 * Reads and writes WaitingTimeDTO with all three properties required.
 */
@SuppressWarnings("ClassName")
public final class WaitingTimeDTOJsonAdapter
extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;
    public final JsonAdapter timeDTOAdapter;

    public WaitingTimeDTOJsonAdapter(final Moshi moshi) {
        super();
        ViewHelper.checkNotNullParameter("moshi", moshi);
        // Indices match the cases: 0 dateTime, 1 car, 2 truck.
        this.options = JsonReader.Options.of("dateTime", "car", "truck");
        this.stringAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "dateTime");
        // One adapter serves both car and truck since they share a type.
        this.timeDTOAdapter = moshi.adapter(WaitingTimeDTO.TimeDTO.class, Util.NO_ANNOTATIONS, "car");
    }

    @Override
    public final WaitingTimeDTO fromJson(final JsonReader reader) throws IOException {
        ViewHelper.checkNotNullParameter("reader", reader);
        reader.beginObject();
        // A null here means the name has not been read yet; the checks after endObject turn any
        // name still null into a missing-property error.
        String dateTime = null;
        WaitingTimeDTO.TimeDTO car = null;
        WaitingTimeDTO.TimeDTO truck = null;

        // A repeated key simply overwrites the earlier value, so the last occurrence wins.
        while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
                // An unknown name is skipped along with its whole value, so extra backend fields
                // never break parsing.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // An explicit JSON null is rejected here as unexpectedNull, which keeps it
                    // apart from a key that never appears.
                    dateTime = (String)this.stringAdapter.fromJson(reader);
                    if (dateTime == null) {
                        throw Util.unexpectedNull("dateTime", "dateTime", reader);
                    }
                    break;
                case 1:
                    car = (WaitingTimeDTO.TimeDTO)this.timeDTOAdapter.fromJson(reader);
                    if (car == null) {
                        throw Util.unexpectedNull("car", "car", reader);
                    }
                    break;
                case 2:
                    truck = (WaitingTimeDTO.TimeDTO)this.timeDTOAdapter.fromJson(reader);
                    if (truck == null) {
                        throw Util.unexpectedNull("truck", "truck", reader);
                    }
            }
        }

        // endObject consumes the closing brace, and only after that are the required names
        // checked.
        reader.endObject();
        // The checks run in order, so with several names absent only the first is reported; for
        // example, {"car":{...},"truck":{...}} fails on dateTime.
        if (dateTime == null) {
            throw Util.missingProperty("dateTime", "dateTime", reader);
        } else if (car == null) {
            throw Util.missingProperty("car", "car", reader);
        } else if (truck == null) {
            throw Util.missingProperty("truck", "truck", reader);
        } else {
            // dateTime is kept as the raw string from the JSON.
            return new WaitingTimeDTO(dateTime, car, truck);
        }
    }

    @Override
    public final void toJson(final JsonWriter writer, final Object value) throws IOException {
        final WaitingTimeDTO value_ = (WaitingTimeDTO) value;
        ViewHelper.checkNotNullParameter("writer", writer);
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Writes dateTime, car and truck in that order through the same adapters used for
            // reading, so fromJson can read the output back.
            writer.beginObject();
            writer.name("dateTime");
            this.stringAdapter.toJson(writer, value_.dateTime);
            writer.name("car");
            this.timeDTOAdapter.toJson(writer, value_.car);
            writer.name("truck");
            this.timeDTOAdapter.toJson(writer, value_.truck);
            writer.endObject();
        }
    }

    /**
     * Names the adapter and its type for debugging; the builder capacity is only an initial size.
     */
    public final String toString() {
        final String description = new StringBuilder(36).append("GeneratedJsonAdapter(").append("WaitingTimeDTO").append(')').toString();
        ViewHelper.checkNotNullExpressionValue("StringBuilder(capacity).\u2026builderAction).toString()", description);
        return description;
    }
}
