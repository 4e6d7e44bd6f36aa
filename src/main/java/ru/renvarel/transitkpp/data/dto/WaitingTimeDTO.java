/*
 * Holds a waiting-time snapshot: a raw time string plus one level-and-wait entry each for cars and
 * trucks, with timeFor choosing the entry for a vehicle type. Equality and hashing go field by
 * field. Unlike the nested checkpoint queue types, hashCode here dereferences every field without
 * a null guard, and wait is a primitive int.
 */
package ru.renvarel.transitkpp.data.dto;

import kotlin.NoWhenBranchMatchedException;

import model.VehicleType;

import com.squareup.moshi.JsonClass;

import util.ViewHelper;

@JsonClass(generateAdapter = true)
public final class WaitingTimeDTO {
    public final String dateTime;
    public final TimeDTO car;
    public final TimeDTO truck;

    public WaitingTimeDTO(final String dateTime, final TimeDTO car, final TimeDTO truck) {
        super();
        this.dateTime = dateTime;
        this.car = car;
        this.truck = truck;
    }

    /**
     * Switches on the enum's ordinal: position 0 returns car and position 1 returns truck, so
     * reordering the VehicleType constants would swap them. Any further constant throws
     * NoWhenBranchMatchedException.
     */
    public final WaitingTimeDTO.TimeDTO timeFor(final VehicleType transportType) {
        ViewHelper.checkNotNullParameter("transportType", transportType);
        switch (transportType.ordinal()) {
            case 0:
                return this.car;
            case 1:
                return this.truck;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final boolean equals(final Object other) {
        if (this == other)
            return true;
        else if (!(other instanceof WaitingTimeDTO)) {
            return false;
        } else {
            final WaitingTimeDTO that = (WaitingTimeDTO)other;
            if (!ViewHelper.areEqual(this.dateTime, that.dateTime)) {
                return false;
            } else if (!ViewHelper.areEqual(this.car, that.car)) {
                return false;
            } else if (!ViewHelper.areEqual(this.truck, that.truck)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Multiplies by 31 over dateTime, car and truck, which must all be non-null. Example: field
     * hashes 1, 2 and 3 give 1026.
     */
    public final int hashCode() {
        int hash = this.dateTime.hashCode() * 31;
        hash = (hash + this.car.hashCode()) * 31;
        return hash + this.truck.hashCode();
    }

    public final String toString() {
        return "WaitingTimeDTO(dateTime=" + this.dateTime + ", car=" + this.car + ", truck=" + this.truck + ')';
    }

    @JsonClass(generateAdapter = true)
    public static final class TimeDTO {

        public final String level;
        /**
         * A primitive int, so unlike TransportDTO.wait it can never be null.
         */
        public final int wait;

        public TimeDTO(final String level, final int wait) {
            super();
            this.level = level;
            this.wait = wait;
        }

        public final boolean equals(final Object other) {
            if (this == other)
                return true;
            else if (!(other instanceof TimeDTO)) {
                return false;
            } else {
                final TimeDTO that = (TimeDTO) other;
                if (!ViewHelper.areEqual(this.level, that.level)) {
                    return false;
                } else {
                    return this.wait == that.wait;
                }
            }
        }

        public final int hashCode() {
            int hash = this.level.hashCode() * 31;
            // Example: a level hash of 2 and a wait of 4 give 2*31+4 = 66.
            return hash + Integer.hashCode(this.wait);
        }

        public final String toString() {
            return "TimeDTO(level=" + this.level + ", wait=" + this.wait + ')';
        }
    }
}
