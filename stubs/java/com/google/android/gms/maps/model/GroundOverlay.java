/*
 * Plain stand-in for Google Maps' GroundOverlay: NearbyActivity only declares fields of this
 * type and never adds one, so it has no members.
 */
package com.google.android.gms.maps.model;

public final class GroundOverlay {

    private GroundOverlay() {
    }
}
