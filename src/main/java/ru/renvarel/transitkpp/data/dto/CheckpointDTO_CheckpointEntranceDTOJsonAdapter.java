/*
 * Reads and writes one checkpoint entrance as a JSON object with the keys id, name, queue and
 * isClosed. The read loop fills local holders by key position, skips unknown keys and rejects an
 * explicit null for id or name; queue and isClosed accept null and stay null when missing. After
 * the object closes, id and name must both have been seen, and only then is the id unboxed into
 * the entrance. Writing emits all four keys in a fixed order.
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
public final class CheckpointDTO_CheckpointEntranceDTOJsonAdapter
extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter longAdapter;
    public final JsonAdapter stringAdapter;
    public final JsonAdapter nullableQueueDTOAdapter;
    public final JsonAdapter nullableBooleanAdapter;

    public CheckpointDTO_CheckpointEntranceDTOJsonAdapter(final Moshi moshi) {
        super();
        ViewHelper.checkNotNullParameter("moshi", moshi);
        this.options = JsonReader.Options.of("id", "name", "queue", "isClosed");
        // Requested with the primitive long type, yet the read result is still cast to a boxed
        // Long, so an unseen id can be detected as null.
        this.longAdapter = moshi.adapter(Long.TYPE, Util.NO_ANNOTATIONS, "id");
        this.stringAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "name");
        this.nullableQueueDTOAdapter = moshi.adapter(CheckpointDTO.CheckpointEntranceDTO.QueueDTO.class, Util.NO_ANNOTATIONS, "queue");
        this.nullableBooleanAdapter = moshi.adapter(Boolean.class, Util.NO_ANNOTATIONS, "isClosed");
    }

    @Override
    public final CheckpointDTO.CheckpointEntranceDTO fromJson(final JsonReader reader) throws IOException {
        ViewHelper.checkNotNullParameter("reader", reader);
        reader.beginObject();
        // Boxed so that null can mark an id that has not been read yet.
        Long id = null;
        String name = null;
        CheckpointDTO.CheckpointEntranceDTO.QueueDTO queue = null;
        Boolean isClosed = null;

        while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = (Long)this.longAdapter.fromJson(reader);
                    // A JSON null for id fails here rather than being unboxed later.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                    break;
                case 1:
                    name = (String)this.stringAdapter.fromJson(reader);
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader);
                    }
                    break;
                case 2:
                    // No null check, so a JSON null queue is kept as null, just like a missing
                    // one.
                    queue = (CheckpointDTO.CheckpointEntranceDTO.QueueDTO)this.nullableQueueDTOAdapter.fromJson(reader);
                    break;
                case 3:
                    // As the last case it needs no break; a repeated key simply overwrites the
                    // earlier value.
                    isClosed = (Boolean)this.nullableBooleanAdapter.fromJson(reader);
            }
        }

        reader.endObject();
        // id is checked before name, so an object missing both reports id.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        } else {
            // Unboxing happens only after the null check; unboxing a null Long would throw
            // NullPointerException.
            final long _id = id;
            if (name == null) {
                throw Util.missingProperty("name", "name", reader);
            } else {
                return new CheckpointDTO.CheckpointEntranceDTO(_id, name, queue, isClosed);
            }
        }
    }

    @Override
    public final void toJson(final JsonWriter writer, final Object value) throws IOException {
        final CheckpointDTO.CheckpointEntranceDTO value_ = (CheckpointDTO.CheckpointEntranceDTO) value;
        ViewHelper.checkNotNullParameter("writer", writer);
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("id");
            // The primitive id is boxed to Long before it is handed to the adapter.
            this.longAdapter.toJson(writer, value_.id);
            writer.name("name");
            this.stringAdapter.toJson(writer, value_.name);
            writer.name("queue");
            this.nullableQueueDTOAdapter.toJson(writer, value_.queue);
            writer.name("isClosed");
            this.nullableBooleanAdapter.toJson(writer, value_.isClosed);
            writer.endObject();
        }
    }

    public final String toString() {
        // Capacity 57 matches the 21 + 35 + 1 characters appended.
        final String description = new StringBuilder(57).append("GeneratedJsonAdapter(").append("CheckpointDTO.CheckpointEntranceDTO").append(')').toString();
        ViewHelper.checkNotNullExpressionValue("StringBuilder(capacity).\u2026builderAction).toString()", description);
        return description;
    }
}
