// Stand-in for BLE Indoor Positioning's LocationListener (com.nexenio.bleindoorpositioning, not served).
package com.nexenio.bleindoorpositioning.location;

import com.nexenio.bleindoorpositioning.location.provider.LocationProvider;

public interface LocationListener {
    void onLocationUpdated(LocationProvider locationProvider, Location location);
}
