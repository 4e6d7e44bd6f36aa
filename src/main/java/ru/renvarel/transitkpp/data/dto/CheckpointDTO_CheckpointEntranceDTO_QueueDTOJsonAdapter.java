package ru.renvarel.transitkpp.data.dto;

import androidx.appcompat.widget.z_2;

import l3.EmptySet;

import u2.AdapterRegistry;
import u2.JsonInput;
import u2.JsonOutput;
import u2.JsonTypeAdapter;

import u3.ViewHelper;

/**
 * Every property is optional, so fromJson never throws for a missing field.
 */
@SuppressWarnings("ClassName")
public final class CheckpointDTO_CheckpointEntranceDTO_QueueDTOJsonAdapter
extends JsonTypeAdapter {
    public final z_2 options;
    public final JsonTypeAdapter nullableStringAdapter;
    public final JsonTypeAdapter nullableNullableTransportDTONullableAnyAdapter;

    public CheckpointDTO_CheckpointEntranceDTO_QueueDTOJsonAdapter(final AdapterRegistry moshi) {
        super();
        ViewHelper.checkNotNullParameter("moshi", moshi);
        // Index order matches the cases: 0 dateTime, 1 car, 2 truck.
        this.options = z_2.g("dateTime", "car", "truck");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "dateTime");
        // One adapter handles both car and truck since they share a type.
        this.nullableNullableTransportDTONullableAnyAdapter = moshi.adapter(CheckpointDTO.CheckpointEntranceDTO.QueueDTO.TransportDTO.class, EmptySet.INSTANCE, "car");
    }

    @Override
    public final CheckpointDTO.CheckpointEntranceDTO.QueueDTO fromJson(final JsonInput reader) {
        ViewHelper.checkNotNullParameter("reader", reader);
        reader.beginObject();
        String dateTime = null;
        CheckpointDTO.CheckpointEntranceDTO.QueueDTO.TransportDTO car = null;
        CheckpointDTO.CheckpointEntranceDTO.QueueDTO.TransportDTO truck = null;

        while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
                // Unknown keys and their values are skipped.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    dateTime = (String)this.nullableStringAdapter.fromJson(reader);
                    break;
                case 1:
                    car = (CheckpointDTO.CheckpointEntranceDTO.QueueDTO.TransportDTO)this.nullableNullableTransportDTONullableAnyAdapter.fromJson(reader);
                    break;
                case 2:
                    truck = (CheckpointDTO.CheckpointEntranceDTO.QueueDTO.TransportDTO)this.nullableNullableTransportDTONullableAnyAdapter.fromJson(reader);
            }
        }

        reader.endObject();
        // An empty JSON object yields a queue with all three fields null.
        return new CheckpointDTO.CheckpointEntranceDTO.QueueDTO(dateTime, car, truck);
    }

    @Override
    public final void toJson(final JsonOutput writer, final Object value) {
        final CheckpointDTO.CheckpointEntranceDTO.QueueDTO value_ = (CheckpointDTO.CheckpointEntranceDTO.QueueDTO) value;
        ViewHelper.checkNotNullParameter("writer", writer);
        // Null is rejected here; nullable writing must be wrapped by the caller.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("dateTime");
            this.nullableStringAdapter.toJson(writer, value_.dateTime);
            writer.name("car");
            this.nullableNullableTransportDTONullableAnyAdapter.toJson(writer, value_.car);
            writer.name("truck");
            this.nullableNullableTransportDTONullableAnyAdapter.toJson(writer, value_.truck);
            writer.endObject();
        }
    }

    public final String toString() {
        final String description = new StringBuilder(66).append("GeneratedJsonAdapter(").append("CheckpointDTO.CheckpointEntranceDTO.QueueDTO").append(')').toString();
        ViewHelper.checkNotNullExpressionValue("StringBuilder(capacity).\u2026builderAction).toString()", description);
        return description;
    }
}
