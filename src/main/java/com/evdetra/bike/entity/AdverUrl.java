/*
 * The advertisement location reply, read through getters: result, and url nested under record.
 */
package com.evdetra.bike.entity;

/**
 * Reply of advertisement/record/location: {result, record:{url}}.
 */
public class AdverUrl {
    private String result;
    private Record record;

    public String getResult() {
        return result;
    }

    public Record getRecord() {
        return record;
    }

    /**
     * getRecord returns null when no record object was filled in.
     */
    public static class Record {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
