/*
 * Carries one geofence crossing from a server push: Gson fills the private fields from the
 * payload, the getters expose them read-only, and toString prints all four fields on one line.
 */
package com.veltelix.lite.parent.api.push;

/**
 * A geofence crossing pushed by the server (Gson payload).
 */
public class GeoFenceAction {

    /**
     * Gson matches the direction by constant name.
     */
    public enum Direction {
        IN,
        OUT
    }

    private String areaRef;
    private String accountRef;
    private Direction direction;
    private long time;

    public String getAreaRef() {
        return areaRef;
    }

    public String getAccountRef() {
        return accountRef;
    }

    public Direction getDirection() {
        return direction;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "GeoFenceAction{areaRef=" + areaRef + ", accountRef=" + accountRef + ", direction=" + direction + ", time=" + time + "}";
    }
}
