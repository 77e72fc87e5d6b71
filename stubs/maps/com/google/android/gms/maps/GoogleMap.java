// Stand-in for Google Maps (not served by any registry here): only the members BarcodeActivity
// names, so that it compiles. The app never creates a map, so nothing here draws.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final List<MarkerOptions> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private boolean myLocationEnabled;
    private CameraUpdate camera;

    public void clear() {
        markers.clear();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    /**
     * Returns nothing and accepts a marker with no position, unlike Google Maps, which returns a
     * Marker and rejects a missing position.
     */
    public void addMarker(MarkerOptions marker) {
        markers.add(marker);
    }
}
