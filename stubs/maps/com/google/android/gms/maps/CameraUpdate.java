// Stand-in for Google Maps (not served here): a camera position, as CameraUpdateFactory makes it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdate {
    /**
     * Unlike the real class, stores target and zoom.
     */
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
