/*
 * Starts the category picker with "from" set to "post" and checks what it hands back through
 * setResult when ll_finish is tapped: the chosen tag as "catogery", the typed text as "custom",
 * and "from" echoed back.
 */
package com.dorsatro.common.activity.postvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorsatro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CatogeryActivityTest {

    private CatogeryActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatogeryActivity.class).putExtra("from", "post");
        return Robolectric.buildActivity(CatogeryActivity.class, intent).setup().get();
    }

    @Test
    public void tappedTagAndTypedCategoryAreReturned() {
        CatogeryActivity activity = start();
        FlowTagLayout tags = activity.findViewById(R.id.fl_catogery);
        // The picker is expected to show nine tags.
        assertEquals(9, tags.getChildCount());

        // Tapping tag 3 and then tag 1 leaves only tag 1 selected, so a later tap replaces the
        // earlier choice.
        tags.getChildAt(3).performClick();
        tags.getChildAt(1).performClick();
        TagAdapter adapter = (TagAdapter) tags.getAdapter();
        assertTrue(adapter.getItem(1).isSelect());
        assertFalse(adapter.getItem(3).isSelect());

        ((EditText) activity.findViewById(R.id.et_catogery)).setText("Travel");
        activity.findViewById(R.id.ll_finish).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Tag 1 is expected to be "Ad"; the typed text travels separately as a CatogeryItem under
        // "custom".
        assertEquals("Ad", ((CatogeryItem) result.getSerializableExtra("catogery")).getCatogery());
        assertEquals("Travel", ((CatogeryItem) result.getSerializableExtra("custom")).getCatogery());
        assertEquals("post", result.getStringExtra("from"));
    }

    @Test
    public void finishingWithNothingChosenReturnsNoCategory() {
        CatogeryActivity activity = start();
        // With no tag tapped and the text field empty, a result intent still comes back, with a
        // null "catogery" and no "custom" extra.
        activity.findViewById(R.id.ll_finish).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertNull(result.getSerializableExtra("catogery"));
        assertFalse(result.hasExtra("custom"));
    }
}
