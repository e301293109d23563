// Stand-in for BLE Indoor Positioning's LocationProvider (com.nexenio.bleindoorpositioning, not served).
package com.nexenio.bleindoorpositioning.location.provider;

public interface LocationProvider {
}
