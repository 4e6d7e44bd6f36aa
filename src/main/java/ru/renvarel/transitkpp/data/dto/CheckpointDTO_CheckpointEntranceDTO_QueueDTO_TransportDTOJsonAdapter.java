/*
 * Reads and writes one transport entry as a JSON object with the keys level and wait, both
 * optional. Unknown keys are skipped, a repeated key keeps its last value, and no presence check
 * follows the loop, so {} gives an entry with both fields null. Writing emits level and then wait,
 * and refuses a null entry.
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
public final class CheckpointDTO_CheckpointEntranceDTO_QueueDTO_TransportDTOJsonAdapter
extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter nullableStringAdapter;
    public final JsonAdapter nullableLongAdapter;

    public CheckpointDTO_CheckpointEntranceDTO_QueueDTO_TransportDTOJsonAdapter(final Moshi moshi) {
        super();
        ViewHelper.checkNotNullParameter("moshi", moshi);
        this.options = JsonReader.Options.of("level", "wait");
        this.nullableStringAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "level");
        // Requested as the boxed Long.class, matching the nullable wait field, unlike the
        // primitive type the entrance adapter uses for id.
        this.nullableLongAdapter = moshi.adapter(Long.class, Util.NO_ANNOTATIONS, "wait");
    }

    @Override
    public final CheckpointDTO.CheckpointEntranceDTO.QueueDTO.TransportDTO fromJson(final JsonReader reader) throws IOException {
        ViewHelper.checkNotNullParameter("reader", reader);
        reader.beginObject();
        String level = null;
        Long wait = null;

        while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    level = (String)this.nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    // A JSON null is accepted here and stored as a null wait.
                    wait = (Long)this.nullableLongAdapter.fromJson(reader);
            }
        }

        reader.endObject();
        // Built without any required-field checks.
        return new CheckpointDTO.CheckpointEntranceDTO.QueueDTO.TransportDTO(level, wait);
    }

    @Override
    public final void toJson(final JsonWriter writer, final Object value) throws IOException {
        final CheckpointDTO.CheckpointEntranceDTO.QueueDTO.TransportDTO value_ = (CheckpointDTO.CheckpointEntranceDTO.QueueDTO.TransportDTO) value;
        ViewHelper.checkNotNullParameter("writer", writer);
        // Null cannot be written; as the message says, wrap the adapter with nullSafe for that.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("level");
            this.nullableStringAdapter.toJson(writer, value_.level);
            writer.name("wait");
            this.nullableLongAdapter.toJson(writer, value_.wait);
            writer.endObject();
        }
    }

    public final String toString() {
        // Capacity 79 matches the 21 + 57 + 1 characters appended.
        final String description = new StringBuilder(79).append("GeneratedJsonAdapter(").append("CheckpointDTO.CheckpointEntranceDTO.QueueDTO.TransportDTO").append(')').toString();
        ViewHelper.checkNotNullExpressionValue("StringBuilder(capacity).\u2026builderAction).toString()", description);
        return description;
    }
}
