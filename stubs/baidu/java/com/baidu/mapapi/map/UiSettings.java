/*
 * Stand-in for the Baidu map SDK (a renderer, not rebuilt): the map's gesture switches, kept as
 * flags.
 */
package com.baidu.mapapi.map;

public final class UiSettings {

    boolean overlookingGesturesEnabled = true;

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
    }

    public boolean isOverlookingGesturesEnabled() {
        return overlookingGesturesEnabled;
    }
}
