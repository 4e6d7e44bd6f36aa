/*
 * Moshi adapter for one vehicle's level and wait, which WaitingTimeDTOJsonAdapter uses for both
 * car and truck. Unknown names are skipped with their values. An explicit null throws
 * unexpectedNull, and a name never seen throws missingProperty. Writing emits level then wait and
 * refuses a null record.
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
 * level and wait are both required; wait is read through the primitive int adapter.
 */
@SuppressWarnings("ClassName")
public final class WaitingTimeDTO_TimeDTOJsonAdapter
extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;
    public final JsonAdapter intAdapter;

    public WaitingTimeDTO_TimeDTOJsonAdapter(final Moshi moshi) {
        super();
        ViewHelper.checkNotNullParameter("moshi", moshi);
        // Indices match the cases: 0 level, 1 wait.
        this.options = JsonReader.Options.of("level", "wait");
        this.stringAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "level");
        // The primitive int adapter accepts only whole numbers within int range.
        this.intAdapter = moshi.adapter(Integer.TYPE, Util.NO_ANNOTATIONS, "wait");
    }

    @Override
    public final WaitingTimeDTO.TimeDTO fromJson(final JsonReader reader) throws IOException {
        ViewHelper.checkNotNullParameter("reader", reader);
        reader.beginObject();
        // A null means the name has not been read yet; the checks after endObject depend on this.
        String level = null;
        // Boxed so null can mark a wait that never appeared.
        Integer wait = null;

        while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
                // Extra names from the backend are skipped together with their values.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A JSON null is rejected as unexpectedNull, which is a different error from
                    // an absent key.
                    level = (String)this.stringAdapter.fromJson(reader);
                    if (level == null) {
                        throw Util.unexpectedNull("level", "level", reader);
                    }
                    break;
                case 1:
                    wait = (Integer)this.intAdapter.fromJson(reader);
                    if (wait == null) {
                        throw Util.unexpectedNull("wait", "wait", reader);
                    }
            }
        }

        reader.endObject();
        // level is checked first: {"wait":5} fails on level, while {"level":"x"} fails on wait.
        if (level == null) {
            throw Util.missingProperty("level", "level", reader);
        } else if (wait == null) {
            throw Util.missingProperty("wait", "wait", reader);
        } else {
            return new WaitingTimeDTO.TimeDTO(level, wait);
        }
    }

    @Override
    public final void toJson(final JsonWriter writer, final Object value) throws IOException {
        final WaitingTimeDTO.TimeDTO value_ = (WaitingTimeDTO.TimeDTO) value;
        ViewHelper.checkNotNullParameter("writer", writer);
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Writes level then wait through the reading adapters, so fromJson can parse the
            // output back.
            writer.beginObject();
            writer.name("level");
            this.stringAdapter.toJson(writer, value_.level);
            writer.name("wait");
            this.intAdapter.toJson(writer, value_.wait);
            writer.endObject();
        }
    }

    /**
     * Names the adapter and its type for debugging; the builder capacity is only an initial size.
     */
    public final String toString() {
        final String description = new StringBuilder(44).append("GeneratedJsonAdapter(").append("WaitingTimeDTO.TimeDTO").append(')').toString();
        ViewHelper.checkNotNullExpressionValue("StringBuilder(capacity).\u2026builderAction).toString()", description);
        return description;
    }
}
