/*
 * Pins three HelperClass helpers under Robolectric: the date formatter that turns a literal "th"
 * after the day into the right English ordinal, the mapping from a stored language name to a
 * locale code, and the aspect-ratio label with the default-size picker. Expected dates are rebuilt
 * from the current clock, so the test holds on any day.
 */
package com.pribelor.geotagphotolocation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.Resources;

import com.otaliastudios.cameraview.size.Size;
import com.pribelor.geotagphotolocation.Activity.SplashActivity;
import com.pribelor.geotagphotolocation.camera.HelperClass;
import com.pribelor.geotagphotolocation.camera.SP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HelperClassTest {

    @Test
    public void ordinalDayTakesItsSuffix() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The 11 to 13 check runs before the last-digit rules, so 12 gives "th" even though 12 %
        // 10 is 2, while 22 gives "nd".
        String suffix = day >= 11 && day <= 13 ? "th" : day % 10 == 1 ? "st" : day % 10 == 2 ? "nd" : day % 10 == 3 ? "rd" : "th";
        String rest = new SimpleDateFormat(" MMM yyyy", Locale.getDefault()).format(new Date());
        // The day is zero-padded in the US locale, so the 3rd expects "03rd" and then the month
        // and year.
        assertEquals(String.format(Locale.US, "%02d", day) + suffix + rest, HelperClass.setDateTimeFormat("ddth MMM yyyy"));
        assertEquals(new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date()), HelperClass.setDateTimeFormat("yyyy"));
    }

    @Test
    public void storedLanguageNameGivesItsLocaleCode() {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).create().get();
        SP sp = new SP(activity);
        assertEquals("en", HelperClass.loadLocate(activity));
        // As pinned here, the match is case-sensitive: "korean" gives "ko" but "Korean" falls back
        // to "en".
        String[][] cases = {{"Indonesian", "in"}, {"korean", "ko"}, {"Korean", "en"}, {"Thai", "th"}};
        for (String[] c : cases) {
            sp.setString(activity, "SELECTLANGUAGE", c[0]);
            assertEquals(c[0], c[1], HelperClass.loadLocate(activity));
        }
    }

    @Test
    public void ratioLabelAndDefaultRatio() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // 4000x3000 is 12,000,000 pixels and gives "12MP". 1920x1080 is about 2.07 million pixels
        // and shows as 2MP; with the flag false, ", no burst" is added.
        assertEquals("[3:4] 12MP", HelperClass.getAspectRatioMPString(res, 4000, 3000, true));
        assertEquals("[9:16] 2MP, no burst", HelperClass.getAspectRatioMPString(res, 1920, 1080, false));

        HelperClass helper = new HelperClass(null);
        Size wide = new Size(720, 1280);
        // Both non-empty lists expect index 1, and an empty list expects -1.
        assertEquals(1, helper.setposratio(RuntimeEnvironment.getApplication(), Arrays.asList(new Size(240, 320), new Size(480, 640), wide)));
        assertEquals(1, helper.setposratio(RuntimeEnvironment.getApplication(), Arrays.asList(wide, wide)));
        assertEquals(-1, helper.setposratio(RuntimeEnvironment.getApplication(), Collections.emptyList()));
    }
}
