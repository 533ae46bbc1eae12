/*
 * Plain stand-in for Google Maps' Marker: a marker on a GoogleMap stand-in, made by addMarker
 * from its options; remove() takes it off that map.
 */
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {

    private final LatLng position;

    private final String title;

    private final Collection<Marker> map;

    /** Made by GoogleMap.addMarker; map is the map's list of markers. */
    public Marker(MarkerOptions options, Collection<Marker> map) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.map = map;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        map.remove(this);
    }
}
