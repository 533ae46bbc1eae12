/*
 * Tests the bio and nickname screens on their own, with no parent screen. It covers the bio
 * character counter, trimmed results, cancel, the nickname clear button, and the refusal of a
 * blank nickname. Each test starts the screen with an extra holding the current text, taps a
 * button, and idles the main looper so the click's posted work finishes. It then reads the
 * finishing state, the result code and the result intent through the activity shadow.
 */
package com.bramerix.mix.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.edit.bio.BioActivity;
import com.bramerix.mix.ui.edit.name.EditNicknameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditTextScreensTest {

    @Test
    public void bioShowsCounterAndSavesTrimmedText() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BioActivity.class).putExtra("bio", "hello");
        BioActivity activity = Robolectric.buildActivity(BioActivity.class, start).setup().get();
        // The counter reads length/200, so the 5-letter "hello" gives "5/200".
        assertEquals("5/200", ((TextView) activity.findViewById(R.id.activity_edit_bio_tv)).getText().toString());

        ((EditText) activity.findViewById(R.id.activity_edit_bio_et)).setText(" new bio ");
        // " new bio " has 9 characters counting both spaces, so the counter shows the untrimmed
        // length. The saved result is trimmed to "new bio".
        assertEquals("9/200", ((TextView) activity.findViewById(R.id.activity_edit_bio_tv)).getText().toString());
        activity.findViewById(R.id.activity_edit_bio_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("new bio", shadowOf(activity).getResultIntent().getStringExtra("bio"));
    }

    @Test
    public void bioCancelReturnsNothing() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BioActivity.class).putExtra("bio", "x");
        BioActivity activity = Robolectric.buildActivity(BioActivity.class, start).setup().get();
        // Cancel finishes the screen with RESULT_CANCELED and no result intent is read.
        activity.findViewById(R.id.activity_edit_bio_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void nicknameClearsRefusesEmptyAndSaves() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EditNicknameActivity.class).putExtra("name", "Bo");
        EditNicknameActivity activity = Robolectric.buildActivity(EditNicknameActivity.class, start).setup().get();
        EditText nameEt = activity.findViewById(R.id.activity_edit_nickname_et);
        assertEquals("Bo", nameEt.getText().toString());

        nameEt.setText("Al");
        View close = activity.findViewById(R.id.activity_edit_nickname_close);
        // The clear button shows while the field has text. Tapping it empties the field and hides
        // the button again.
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", nameEt.getText().toString());
        assertEquals(View.GONE, close.getVisibility());

        // Three spaces are trimmed to nothing before the check, so the save is refused with a
        // toast and the screen stays open.
        nameEt.setText("   ");
        activity.findViewById(R.id.activity_edit_nickname_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Nickname can't be empty!", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());

        // After the refusal the same screen still saves, and " Ann " comes back as "Ann".
        nameEt.setText(" Ann ");
        activity.findViewById(R.id.activity_edit_nickname_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Ann", shadowOf(activity).getResultIntent().getStringExtra("name"));
    }
}
