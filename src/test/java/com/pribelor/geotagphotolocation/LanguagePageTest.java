/*
 * Drives the first-run language page. The test lays out the list, taps the French row, and checks
 * that the choice is stored by name and by position. It then saves and expects the French locale,
 * a start of the camera screen and the page finishing.
 */
package com.pribelor.geotagphotolocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelor.geotagphotolocation.Activity.LanguagePageActivity;
import com.pribelor.geotagphotolocation.camera.CameraActivity;
import com.pribelor.geotagphotolocation.camera.SP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguagePageTest {

    @Test
    public void pickedLanguageIsAppliedAndTheCameraScreenOpens() {
        LanguagePageActivity page = Robolectric.buildActivity(LanguagePageActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.r1_languagePage);
        // The list gets a fixed 1000x4000 layout so that row 7 is bound. Without a layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        TextView french = list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.tv_languageName);
        assertEquals("French", french.getText().toString());
        french.performClick();
        // Idling the main looper runs work posted by the click before SP is read.
        shadowOf(Looper.getMainLooper()).idle();

        SP sp = new SP(page);
        assertEquals("French", sp.getString(page, "SELECTLANGUAGE", ""));
        assertEquals(7, sp.getInteger(page, "SELECTPOSITIONLANGUAGE", 0));

        page.findViewById(R.id.tv_saveLan).performClick();
        assertEquals("fr", page.getResources().getConfiguration().locale.getLanguage());
        assertEquals(CameraActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
