// Stand-in for BLE Indoor Positioning's Location (com.nexenio.bleindoorpositioning, not served).
package com.nexenio.bleindoorpositioning.location;

public class Location {
    private final double latitude;
    private final double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
