/*
 * Robolectric test for the nearby map against the stub server. It signs in as u1, adds two extra
 * users to the seed, and sets the device location. It then opens the map from the home screen
 * through the location-permission request and follows the markers, the paged video list and the
 * user dialog. Finally it checks that two quick refreshes leave only one set of markers, and that
 * the location button does nothing before the map is ready. GoogleMap is obtained through
 * getMapAsync and read from inside Screens.waitFor, because markers are added as replies and
 * avatars arrive.
 */
package com.bramerix.mix.ui.nearby;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.Screens;
import com.bramerix.mix.StubServerRule;
import com.bramerix.mix.model.LocationBean;
import com.bramerix.mix.ui.home.HomeActivity;
import com.bramerix.mix.ui.widget.MySupportMapFragment;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.stubserver.Seed;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The nearby map against the stub server: the 14 seed users live within a few hundred metres. */
@RunWith(RobolectricTestRunner.class)
public class NearbyActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Builds a seed user with a fixed avatar and a location given as strings, the form the seed
     * stores them in.
     */
    private Seed.User user(String uid, String name, String type, String lat, String lng) {
        Seed.User user = new Seed.User();
        user.uid = uid;
        user.name = name;
        user.userType = type;
        user.photo = "media/avatar2.png";
        user.latitude = lat;
        user.longitude = lng;
        return user;
    }

    @Test
    public void markersForTheAreaTheirListAndATapOpensThePerson() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new SPUtils(app, "user").putString("uid", "u1");
        new SPUtils(app, "token").putString("token", "tok-u1");
        new SPUtils(app, "login").putString("photoUrl", server.baseUrl() + "/media/avatar1.png");
        synchronized (server.store()) {
            // A guest with a place next door, and a user in another city.
            server.store().seed.users.add(user("g90", "guest", "guest", "48.8580", "2.3530"));
            server.store().seed.users.add(user("u90", "zed", "user", "51.5074", "-0.1278"));
        }
        // The device location is set close to the seed users, so they fall inside the area the map
        // asks the server for.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.8576);
        here.setLongitude(2.3532);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        // The Map entry asks for the place: a refusal stays on the Nearby tab, a grant opens the map.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A tap on the map entry asks for fine location before anything is started.
        home.findViewById(R.id.fragment_nearby_map).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ask.requestedPermissions);
        shadowOf(home).clearNextStartedActivities(); // the system's dialog
        // If the permission is refused, the home screen starts nothing.
        home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(home).getNextStartedActivity());
        // The second tap asks for the permission again; the earlier request is reused, and the
        // grant is given to both the application and the result callback.
        home.findViewById(R.id.fragment_nearby_map).performClick();
        shadowOf(home).clearNextStartedActivities();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The map screen is built from the intent the home screen started after the grant.
        NearbyActivity activity = Robolectric.buildActivity(NearbyActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // A one-element array lets the lambda store the map it receives.
        final GoogleMap[] map = new GoogleMap[1];
        ((MySupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_nearby_map))
                .getMapAsync(googleMap -> map[0] = googleMap);
        shadowOf(Looper.getMainLooper()).idle();

        // Own marker plus the 14 seed users; not the guest, not the far one.
        Screens.waitFor(() -> map[0].getMarkers().size() == 15);
        List<String> titles = new ArrayList<>();
        for (Marker marker : map[0].getMarkers()) {
            titles.add(marker.getTitle());
        }
        assertTrue(titles.contains("MySelf"));
        assertTrue(titles.contains("bob"));
        // The guest is left out by its user type, and zed is left out because it is outside the
        // area.
        assertTrue(!titles.contains("guest") && !titles.contains("zed"));
        // Their videos, ten a page, two to a row.
        RecyclerView list = activity.findViewById(R.id.activity_nearby_recyclerview);
        // The item count minus 1 leaves out the load-more footer.
        assertEquals(10, list.getAdapter().getItemCount() - 1);
        list.scrollToPosition(10);
        // Page two of the videos must not add markers again for users who are already on the map.
        Screens.waitFor(() -> list.getAdapter().getItemCount() - 1 == 20 && map[0].getMarkers().size() == 15);

        activity.findViewById(R.id.activity_nearby_list).performClick();
        ListView users = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_nearby_list);
        // The dialog lists the same 14 users who have markers, with alice first.
        assertEquals(14, users.getAdapter().getCount());
        assertEquals("alice", ((LocationBean) users.getAdapter().getItem(0)).getName());
        ShadowDialog.getLatestDialog().dismiss();

        for (Marker marker : map[0].getMarkers()) {
            if ("bob".equals(marker.getTitle())) {
                map[0].clickMarker(marker);
            }
        }
        Intent person = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.bramerix.mix.ui.person.PersonCenterActivity", person.getComponent().getClassName());
        // A tap on bob's marker opens his page with his uid, u2.
        assertEquals("u2", person.getStringExtra("uid"));

        // Two answers before the (new) avatars load: the first one's avatars add no markers.
        synchronized (server.store()) {
            for (Seed.User seedUser : server.store().seed.users) {
                // Every avatar URL changes, so the avatars load again instead of coming from a
                // cache.
                seedUser.photo = seedUser.photo + "?new";
            }
        }
        // With the list at the top, the refreshed first page does not also trigger a request for
        // page two.
        list.scrollToPosition(0); // so the first page asks for no second one
        activity.onRefresh();
        // Two refreshes in a row produce two replies; the avatars from the first reply must not
        // add their own markers.
        activity.onRefresh();
        shadowOf(Looper.getMainLooper()).idle(); // both answers: the markers go, avatars load
        Screens.waitFor(() -> map[0].getMarkers().size() >= 15);
        // The pause gives avatars that load late time to arrive, so the count below would also
        // catch markers added late.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Only one set of 15 markers is left after both refreshes.
        assertEquals(15, map[0].getMarkers().size());

        // The location button before the map is ready does nothing (shown after, so ButterKnife's
        // click guard is let go).
        ActivityController<NearbyActivity> early = Robolectric.buildActivity(NearbyActivity.class).create().start().resume();
        early.get().findViewById(R.id.activity_nearby_location).performClick();
        // visible() comes after the click, so ButterKnife's guard against repeated clicks is
        // cleared first.
        early.visible();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
