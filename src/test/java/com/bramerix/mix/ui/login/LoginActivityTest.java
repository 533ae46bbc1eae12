/*
 * Robolectric tests for the sign-in screen against the stub server. The signIn helper opens
 * LoginActivity with close set, types a name, taps sign-in, and waits until the activity finishes
 * or shows a toast. The tests then check what the screen stored in the user, token and login
 * preferences and which screen, if any, it started next.
 */
package com.bramerix.mix.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.Screens;
import com.bramerix.mix.StubServerRule;
import com.bramerix.mix.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private LoginActivity signIn(String name) throws Exception {
        // The close extra is set to true here, and the test for a new user expects the same flag
        // to be passed on to the interests screen.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("close", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
        ((EditText) activity.findViewById(R.id.activity_login_name_et)).setText(name);
        activity.findViewById(R.id.activity_login_sign_in).performClick();
        // The sign-in finishes in one of two ways, finishing the screen or showing a toast, so the
        // wait stops at whichever comes first.
        Screens.waitFor(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    public void newUserIsSignedInStoredAndSentToInterests() throws Exception {
        // The spaces around the name are trimmed before sign-in, since the server then has a user
        // named exactly "zoe".
        LoginActivity activity = signIn(" zoe ");

        String uid;
        synchronized (server.store()) {
            uid = server.store().userByName("zoe").uid;
        }
        assertEquals(uid, new SPUtils(activity, "user").getString("uid"));
        assertEquals("user", new SPUtils(activity, "user").getString("userType"));
        assertEquals("tok-" + uid, new SPUtils(activity, "token").getString("token"));
        // The stored photo URL points into the server's media folder.
        assertTrue(new SPUtils(activity, "login").getString("photoUrl").startsWith(server.baseUrl() + "/media/"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.bramerix.mix.ui.interest.InterestActivity", next.getComponent().getClassName());
        assertEquals(uid, next.getStringExtra("uid"));
        assertTrue(next.getBooleanExtra("close", false));
        // The screen returns RESULT_OK to its caller and finishes after starting the interests
        // screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void knownUserSkipsInterestsAndEmptyNameIsRefused() throws Exception {
        LoginActivity known = signIn("alice");
        assertEquals("u1", new SPUtils(known, "user").getString("uid"));
        // An existing user is not sent to the interests screen; the screen only finishes.
        assertNull(shadowOf(known).getNextStartedActivity());
        assertTrue(known.isFinishing());

        // The stored uid is cleared first, so the null check below shows that the empty name wrote
        // nothing.
        new SPUtils(known, "user").clear();
        // A name of only spaces is trimmed to nothing and refused with a toast, and the screen
        // stays open.
        LoginActivity empty = signIn("  ");
        assertEquals("Name can't be empty!", ShadowToast.getTextOfLatestToast());
        assertNull(new SPUtils(empty, "user").getString("uid"));
        assertFalse(empty.isFinishing());
    }
}
