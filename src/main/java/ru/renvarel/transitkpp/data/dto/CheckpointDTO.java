/*
 * Holds one checkpoint's status as read from JSON: a name and two entrance records, one per
 * direction, each with an id, a name, an optional queue snapshot and an optional closed flag. A
 * queue snapshot carries a raw time string and one transport entry each for cars and trucks; each
 * entry holds a level string and a wait value. Every nested level defines field-by-field equality,
 * a 31-multiplier hash and a record-style toString. The matching JSON adapters build these
 * objects; they require the top-level name and both directions, and an entrance's id and name,
 * while queue and transport fields may be null.
 */
package ru.renvarel.transitkpp.data.dto;

import com.squareup.moshi.JsonClass;

import util.ViewHelper;

/**
 * Read and written by CheckpointDTOJsonAdapter, which builds instances only after all three fields
 * have been seen.
 */
@JsonClass(generateAdapter = true)
public final class CheckpointDTO {
    /**
     * Never null when built by the adapter, which throws on a missing or JSON-null value; hashCode
     * depends on this for all three fields.
     */
    public final String name;
    public final CheckpointDTO.CheckpointEntranceDTO inputDirection;
    public final CheckpointDTO.CheckpointEntranceDTO outputDirection;

    public CheckpointDTO(final String name, final CheckpointDTO.CheckpointEntranceDTO inputDirection, final CheckpointDTO.CheckpointEntranceDTO outputDirection) {
        super();
        this.name = name;
        this.inputDirection = inputDirection;
        this.outputDirection = outputDirection;
    }

    /**
     * Compares name, then input direction, then output direction, and stops at the first mismatch.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this == other)
            return true;
        else if (!(other instanceof CheckpointDTO)) {
            return false;
        } else {
            final CheckpointDTO that = (CheckpointDTO)other;
            if (!ViewHelper.areEqual(this.name, that.name)) {
                return false;
            } else if (!ViewHelper.areEqual(this.inputDirection, that.inputDirection)) {
                return false;
            } else {
                return ViewHelper.areEqual(this.outputDirection, that.outputDirection);
            }
        }
    }

    /**
     * Computes (name*31 + input)*31 + output with silent int wraparound. It calls hashCode on each
     * field directly, so all three must be non-null. Example: field hashes 1, 2 and 3 give
     * (31+2)*31+3 = 1026.
     */
    @Override
    public final int hashCode() {
        var hash = this.name.hashCode() * 31;
        hash = (hash + this.inputDirection.hashCode()) * 31;
        return hash + this.outputDirection.hashCode();
    }

    /**
     * Overrides Object.toString even without the annotation, printing every field, including
     * nested entrances, through their own toString.
     */
    public final String toString() {
        return "CheckpointDTO(name=" + this.name + ", inputDirection=" + this.inputDirection + ", outputDirection=" + this.outputDirection + ')';
    }

    /**
     * One direction of a checkpoint. Its adapter requires id and name, while queue and isClosed
     * stay null when the JSON omits them or holds null.
     */
    @JsonClass(generateAdapter = true)
    public static final class CheckpointEntranceDTO {
        public final long id;
        public final String name;
        public final CheckpointEntranceDTO.QueueDTO queue;
        /**
         * Boxed, so null (absent) stays distinct from false in both equals and hashCode: null
         * hashes as 0, while Boolean.FALSE has its own hash.
         */
        public final Boolean isClosed;

        public CheckpointEntranceDTO(long id, final String name, final CheckpointEntranceDTO.QueueDTO queue, final Boolean isClosed) {
            super();
            this.id = id;
            this.name = name;
            this.queue = queue;
            this.isClosed = isClosed;
        }

        public final boolean equals(final Object other) {
            if (this == other)
                return true;
            else if (!(other instanceof CheckpointDTO.CheckpointEntranceDTO)) {
                return false;
            } else {
                final CheckpointDTO.CheckpointEntranceDTO that = (CheckpointDTO.CheckpointEntranceDTO)other;
                // The primitive id is compared first, before any object comparisons.
                if (this.id != that.id) {
                    return false;
                } else if (!ViewHelper.areEqual(this.name, that.name)) {
                    return false;
                } else if (!ViewHelper.areEqual(this.queue, that.queue)) {
                    return false;
                } else {
                    return ViewHelper.areEqual(this.isClosed, that.isClosed);
                }
            }
        }

        /**
         * Folds id, name, queue and isClosed in that order with multiplier 31. A null queue or
         * isClosed counts as 0, but name is dereferenced and must be non-null. Example: id 7, name
         * hash 10 and both optionals null give ((7*31+10)*31+0)*31+0 = 218147.
         */
        public final int hashCode() {
            var hash = Long.hashCode(this.id) * 31;
            hash = (hash + this.name.hashCode()) * 31;
            Object value = this.queue;
            if (this.queue == null) {
                // Boxing 0 makes a null field contribute 0, so two entrances that both lack a
                // queue still hash alike.
                value = 0;
            }
            hash = (hash + value.hashCode()) * 31;
            value = this.isClosed;
            if (this.isClosed == null) {
                value = 0;
            }
            return hash + value.hashCode();
        }

        public final String toString() {
            return "CheckpointEntranceDTO(id=" + this.id + ", name=" + this.name + ", queue=" + this.queue + ", isClosed=" + this.isClosed + ')';
        }

        /**
         * Snapshot of a queue in which every field is optional; its adapter accepts an object with
         * none of them.
         */
        @JsonClass(generateAdapter = true)
        public static final class QueueDTO {
            /**
             * Kept as the raw JSON string; nothing here parses or checks it.
             */
            public final String dateTime;
            public final CheckpointEntranceDTO.QueueDTO.TransportDTO car;
            public final CheckpointEntranceDTO.QueueDTO.TransportDTO truck;

            public QueueDTO(final String dateTime, final CheckpointEntranceDTO.QueueDTO.TransportDTO car, final CheckpointEntranceDTO.QueueDTO.TransportDTO truck) {
                super();
                this.dateTime = dateTime;
                this.car = car;
                this.truck = truck;
            }

            public final boolean equals(final Object other) {
                if (this == other)
                    return true;
                else if (!(other instanceof CheckpointDTO.CheckpointEntranceDTO.QueueDTO)) {
                    return false;
                } else {
                    final CheckpointDTO.CheckpointEntranceDTO.QueueDTO that = (CheckpointDTO.CheckpointEntranceDTO.QueueDTO)other;
                    if (!ViewHelper.areEqual(this.dateTime, that.dateTime)) {
                        return false;
                    } else if (!ViewHelper.areEqual(this.car, that.car)) {
                        return false;
                    } else {
                        return ViewHelper.areEqual(this.truck, that.truck);
                    }
                }
            }

            /**
             * Null fields count as 0. With all three null the result is 0; with only a dateTime
             * hash of 5 it is 5*31*31 = 4805.
             */
            public final int hashCode() {
                int hash;
                if (this.dateTime == null) {
                    hash = 0;
                } else {
                    hash = this.dateTime.hashCode();
                }
                hash *= 31;
                Object value = this.car;
                if (this.car == null) {
                    value = 0;
                }
                hash = (hash + value.hashCode()) * 31;
                value = this.truck;
                if (this.truck == null) {
                    value = 0;
                }
                return hash + value.hashCode();
            }

            public final String toString() {
                return "QueueDTO(dateTime=" + this.dateTime + ", car=" + this.car + ", truck=" + this.truck + ')';
            }

            /**
             * One vehicle kind's queue entry, holding a level string and a wait value, both of
             * which may be null.
             */
            @JsonClass(generateAdapter = true)
            public static final class TransportDTO {
                public final String level;
                /**
                 * Boxed, so a missing wait stays null rather than becoming 0.
                 */
                public final Long wait;

                public TransportDTO(final String level, final Long wait) {
                    super();
                    this.level = level;
                    this.wait = wait;
                }

                public final boolean equals(final Object other) {
                    if (this == other)
                        return true;
                    else if (!(other instanceof CheckpointEntranceDTO.QueueDTO.TransportDTO)) {
                        return false;
                    } else {
                        final CheckpointEntranceDTO.QueueDTO.TransportDTO that = (CheckpointEntranceDTO.QueueDTO.TransportDTO)other;
                        if (!ViewHelper.areEqual(this.level, that.level)) {
                            return false;
                        } else {
                            return ViewHelper.areEqual(this.wait, that.wait);
                        }
                    }
                }

                /**
                 * A null level or wait counts as 0. Example: level "a" (hash 97) and wait 5L give
                 * 97*31 + 5 = 3012.
                 */
                public final int hashCode() {
                    int hash;
                    if (this.level == null) {
                        hash = 0;
                    } else {
                        hash = this.level.hashCode();
                    }
                    hash *= 31;
                    Object value = this.wait;
                    if (this.wait == null) {
                        value = 0;
                    }
                    return hash + value.hashCode();
                }

                public final String toString() {
                    return "TransportDTO(level=" + this.level + ", wait=" + this.wait + ')';
                }
            }
        }
    }
}
