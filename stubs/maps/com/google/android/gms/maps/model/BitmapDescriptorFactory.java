// Stand-in for Google Maps (not served here): the one factory method BarcodeActivity names.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * Needs no Maps initialization first, unlike Google Maps, which throws without it.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
