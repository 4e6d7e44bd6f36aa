/*
 * Converts CheckpointDTO to and from JSON objects with the keys name, inputDirection and
 * outputDirection. Reading walks the object once, matches each key against a prebuilt options
 * table, hands each direction to the entrance adapter obtained from Moshi and skips unknown keys;
 * only after the object closes does it insist that all three values were seen. Writing emits the
 * three keys in a fixed order and refuses a null object.
 */
package ru.renvarel.transitkpp.data.dto;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import util.ViewHelper;

@SuppressWarnings("ClassName")
public final class CheckpointDTOJsonAdapter
extends JsonAdapter {
    /**
     * Key positions 0, 1 and 2 are the switch cases in fromJson, so reordering the names here
     * changes which field each case fills.
     */
    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;
    /**
     * A single adapter serves both directions because they share a type.
     */
    public final JsonAdapter entranceAdapter;

    public CheckpointDTOJsonAdapter(final Moshi moshi) {
        super();
        ViewHelper.checkNotNullParameter("moshi", moshi);
        this.options = JsonReader.Options.of("name", "inputDirection", "outputDirection");
        this.stringAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "name");
        this.entranceAdapter = moshi.adapter(CheckpointDTO.CheckpointEntranceDTO.class, Util.NO_ANNOTATIONS, "inputDirection");
    }

    @Override
    public final CheckpointDTO fromJson(final JsonReader reader) throws IOException {
        ViewHelper.checkNotNullParameter("reader", reader);
        reader.beginObject();
        String name = null;
        CheckpointDTO.CheckpointEntranceDTO inputDirection = null;
        CheckpointDTO.CheckpointEntranceDTO outputDirection = null;

        while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
                // A result of -1 means the key is not in options; both the name and its value must
                // be skipped to keep the reader in step.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    name = (String)this.stringAdapter.fromJson(reader);
                    // A key that is present but null fails at once with unexpectedNull; an absent
                    // key is caught after the loop instead. A repeated key overwrites the earlier
                    // value.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader);
                    }
                    break;
                case 1:
                    inputDirection = (CheckpointDTO.CheckpointEntranceDTO)this.entranceAdapter.fromJson(reader);
                    if (inputDirection == null) {
                        throw Util.unexpectedNull("inputDirection", "inputDirection", reader);
                    }
                    break;
                case 2:
                    outputDirection = (CheckpointDTO.CheckpointEntranceDTO)this.entranceAdapter.fromJson(reader);
                    if (outputDirection == null) {
                        throw Util.unexpectedNull("outputDirection", "outputDirection", reader);
                    }
            }
        }

        reader.endObject();
        // Checks run in field order, so an object missing both name and inputDirection reports
        // name.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader);
        } else if (inputDirection == null) {
            throw Util.missingProperty("inputDirection", "inputDirection", reader);
        } else if (outputDirection == null) {
            throw Util.missingProperty("outputDirection", "outputDirection", reader);
        } else {
            return new CheckpointDTO(name, inputDirection, outputDirection);
        }
    }

    @Override
    public final void toJson(final JsonWriter writer, final Object value) throws IOException {
        final CheckpointDTO value_ = (CheckpointDTO) value;
        ViewHelper.checkNotNullParameter("writer", writer);
        // Null cannot be written here; as the message says, a caller that needs null output has to
        // wrap this adapter with nullSafe.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("name");
            this.stringAdapter.toJson(writer, value_.name);
            writer.name("inputDirection");
            this.entranceAdapter.toJson(writer, value_.inputDirection);
            writer.name("outputDirection");
            this.entranceAdapter.toJson(writer, value_.outputDirection);
            writer.endObject();
        }
    }

    public final String toString() {
        final String description = new StringBuilder(35)
                .append("GeneratedJsonAdapter(")
                .append("CheckpointDTO")
                .append(')')
                .toString();
        // Capacity 35 matches the 21 + 13 + 1 characters appended, so the builder never grows.
        ViewHelper.checkNotNullExpressionValue("StringBuilder(capacity).\u2026builderAction).toString()", description);
        return description;
    }
}
