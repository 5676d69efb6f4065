/*
 * An immutable event that pairs whether the avatar upload succeeded with the local file path.
 */
package com.evdetra.bike.entity;

/**
 * EventBus event: the avatar was uploaded; file_url is the local picture.
 */
public class ModifyHeadProtrait {

    private boolean result;
    private String file_url;

    public ModifyHeadProtrait(boolean result, String file_url) {
        this.result = result;
        this.file_url = file_url;
    }

    /**
     * Returns the boolean unchanged; false means the upload did not succeed.
     */
    public boolean getResult() {
        return result;
    }

    public String getFile_url() {
        return file_url;
    }

    @Override
    public String toString() {
        return "ModifyHeadProtrait{" +
                "result=" + result +
                ", file_url=" + file_url +
                '}';
    }
}
