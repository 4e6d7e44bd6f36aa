/*
 * Reads and writes a queue snapshot as a JSON object with the keys dateTime, car and truck, all
 * optional. The read loop assigns each recognised key by its position in the options table and
 * skips the rest; nothing is checked afterwards, so any object, even an empty one, yields a
 * QueueDTO. Writing emits the three keys in a fixed order and refuses a null snapshot.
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
public final class CheckpointDTO_CheckpointEntranceDTO_QueueDTOJsonAdapter
extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter nullableStringAdapter;
    public final JsonAdapter nullableTransportDTOAdapter;

    public CheckpointDTO_CheckpointEntranceDTO_QueueDTOJsonAdapter(final Moshi moshi) {
        super();
        ViewHelper.checkNotNullParameter("moshi", moshi);
        this.options = JsonReader.Options.of("dateTime", "car", "truck");
        // No null checks follow the reads, so JSON null and an absent key both leave a field null.
        this.nullableStringAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "dateTime");
        // One adapter covers both car and truck because they share a type.
        this.nullableTransportDTOAdapter = moshi.adapter(CheckpointDTO.CheckpointEntranceDTO.QueueDTO.TransportDTO.class, Util.NO_ANNOTATIONS, "car");
    }

    @Override
    public final CheckpointDTO.CheckpointEntranceDTO.QueueDTO fromJson(final JsonReader reader) throws IOException {
        ViewHelper.checkNotNullParameter("reader", reader);
        reader.beginObject();
        String dateTime = null;
        CheckpointDTO.CheckpointEntranceDTO.QueueDTO.TransportDTO car = null;
        CheckpointDTO.CheckpointEntranceDTO.QueueDTO.TransportDTO truck = null;

        while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // If the key repeats, the last value read wins.
                    dateTime = (String)this.nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    car = (CheckpointDTO.CheckpointEntranceDTO.QueueDTO.TransportDTO)this.nullableTransportDTOAdapter.fromJson(reader);
                    break;
                case 2:
                    truck = (CheckpointDTO.CheckpointEntranceDTO.QueueDTO.TransportDTO)this.nullableTransportDTOAdapter.fromJson(reader);
            }
        }

        reader.endObject();
        // Always builds a queue: an empty {} gives dateTime, car and truck all null.
        return new CheckpointDTO.CheckpointEntranceDTO.QueueDTO(dateTime, car, truck);
    }

    @Override
    public final void toJson(final JsonWriter writer, final Object value) throws IOException {
        final CheckpointDTO.CheckpointEntranceDTO.QueueDTO value_ = (CheckpointDTO.CheckpointEntranceDTO.QueueDTO) value;
        ViewHelper.checkNotNullParameter("writer", writer);
        // Null cannot be written; as the message says, wrap the adapter with nullSafe for that.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("dateTime");
            this.nullableStringAdapter.toJson(writer, value_.dateTime);
            writer.name("car");
            this.nullableTransportDTOAdapter.toJson(writer, value_.car);
            writer.name("truck");
            this.nullableTransportDTOAdapter.toJson(writer, value_.truck);
            writer.endObject();
        }
    }

    public final String toString() {
        // Capacity 66 matches the 21 + 44 + 1 characters appended.
        final String description = new StringBuilder(66).append("GeneratedJsonAdapter(").append("CheckpointDTO.CheckpointEntranceDTO.QueueDTO").append(')').toString();
        ViewHelper.checkNotNullExpressionValue("StringBuilder(capacity).\u2026builderAction).toString()", description);
        return description;
    }
}
