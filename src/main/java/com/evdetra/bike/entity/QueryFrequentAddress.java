/*
 * Holds the saved-address reply as a list of read-only items. Each item carries an id, a name, an
 * address, its slot and coordinates.
 */
package com.evdetra.bike.entity;

import java.util.List;

/**
 * The user's saved addresses, at most a left and a right one.
 */
public class QueryFrequentAddress {
    /**
     * There is no setter, so this stays null unless the field is filled when the reply is read.
     */
    private List<Item> commonAddresses;

    public List<Item> getCommonAddresses() {
        return commonAddresses;
    }

    @Override
    public String toString() {
        return "QueryFrequentAddress{commonAddresses=" + commonAddresses + "}";
    }

    public static class Item {
        private int id;
        private String name;
        private String address;
        /**
         * The slot name; CreateFrequentAddress documents the two values.
         */
        private String position;
        /**
         * Primitive doubles, so a missing coordinate reads as 0.0, unlike the boxed Doubles in
         * CreateFrequentAddress.
         */
        private double latitude;
        private double longitude;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPosition() {
            return position;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        @Override
        public String toString() {
            return "Item{id=" + id + ", name=" + name + ", address=" + address + ", position=" + position
                    + ", latitude=" + latitude + ", longitude=" + longitude + "}";
        }
    }
}
