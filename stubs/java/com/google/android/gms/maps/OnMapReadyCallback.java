/*
 * Plain stand-in for Google Maps' OnMapReadyCallback (the real library is AndroidX-based and
 * cannot live in this support-library app).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
