/*
 * Checks the coordinate formats both through the DisplayCoordinates screen and by calling
 * CommonCoordinates directly. place writes latitude and longitude as the text that read parses, so
 * each test sets a stored place and reads strings back. The first test also saves a choice on the
 * screen and finds it on the camera stamp. The other tests cover southern and western signs,
 * rounding that carries into the next unit, and an empty store.
 */
package com.pribelor.geotagphotolocation;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelor.geotagphotolocation.Activity.DisplayCoordinates;
import com.pribelor.geotagphotolocation.camera.CameraActivity;
import com.pribelor.geotagphotolocation.camera.SP;
import com.pribelor.geotagphotolocation.camera.utils.CommonCoordinates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoordinatesTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SP sp = new SP(app);

    private void place(String latitude, String longitude) {
        sp.setString(app, "latitude", latitude);
        sp.setString(app, "longitude", longitude);
    }

    private static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void screenShowsEachFormatAndTheSavedOneGoesOnTheStamp() {
        place("28.613939", "77.209021");
        DisplayCoordinates screen = Screens.open(DisplayCoordinates.class);
        RecyclerView list = screen.findViewById(R.id.r1_display_coordinatets);
        // Rows follow format numbers 0 to 6, with latitude and longitude joined by two spaces. Row
        // 1 uses eight decimals, and the MGRS row holds a single reference because both methods
        // return the same string.
        String[] expected = {
                "28.613939  77.209021",
                "28.61393900  77.20902100",
                "28° 36.8363' N  77° 12.5413' E",
                "28° 36' 50\" N  77° 12' 32\" E",
                "28° 36' 50.18\" N  77° 12' 32.48\" E",
                "43R 715982E  3167209N",
                "43RGM1598267209"};
        for (int row = 0; row < expected.length; row++) {
            assertEquals(expected[row], text(Screens.row(list, row), R.id.coordi_sub_tv));
        }

        // Row 5 is UTM. Tapping done saves its index under "coordi_pos" and its label under
        // "dec_deg".
        Screens.tap(list, 5, R.id.coordi_radio_liner);
        screen.findViewById(R.id.toolbar_done).performClick();
        assertEquals(5, sp.getInteger(app, "coordi_pos", 0));
        assertEquals("UTM", sp.getString(app, "dec_deg", ""));

        CameraActivity camera = Screens.open(CameraActivity.class);
        assertEquals("UTM", text(camera.findViewById(R.id.stamp_container), R.id.Latitude_name));
        // For UTM the latitude field carries the zone, band and easting, and the longitude field
        // carries the northing.
        assertEquals("43R 715982E", text(camera.findViewById(R.id.stamp_container), R.id.latitude_tv));
        assertEquals("3167209N", text(camera.findViewById(R.id.stamp_container), R.id.longitude_tv));
    }

    @Test
    public void southAndWestTakeTheirLetters() {
        place("-33.8688", "-70.5");
        assertEquals("-33.868800", CommonCoordinates.getLatitudeMethod(0, 8, app));
        // 33.8688 degrees is 121927.68 seconds, rounded to 121928. That is 33 degrees, 52 minutes
        // and 8 seconds, with S for the negative value.
        assertEquals("33° 52' 8\" S", CommonCoordinates.getLatitudeMethod(3, 8, app));
        assertEquals("70° 30.0000' W", CommonCoordinates.getLongitudeMethod(2, 8, app));
        // The same zone, band and easting form as in the first test, here for a southern place.
        assertEquals("19H 361259E", CommonCoordinates.getLatitudeMethod(5, 8, app));
    }

    @Test
    public void minutesAndSecondsRoundingToSixtyCarry() {
        place("10.9999999", "20.99999999");
        // 10.9999999 degrees is 6599999.94 ten-thousandths of a minute. That rounds to 6600000,
        // exactly 11 degrees.
        assertEquals("11° 0.0000' N", CommonCoordinates.getLatitudeMethod(2, 8, app));
        assertEquals("11° 0' 0\" N", CommonCoordinates.getLatitudeMethod(3, 8, app));
        // 20.99999999 degrees is 7559999.9964 hundredths of a second. That rounds to 7560000, so
        // 75600 seconds or 21 degrees.
        assertEquals("21° 0' 0.00\" E", CommonCoordinates.getLongitudeMethod(4, 8, app));
    }

    @Test
    public void noPlaceYetGivesTheOrigin() {
        // Nothing is stored, so read falls back to "00.0000", which parses to zero.
        assertEquals("0.000000", CommonCoordinates.getLatitudeMethod(0, 8, app));
        assertEquals("31N 166021E", CommonCoordinates.getLatitudeMethod(5, 8, app));
        assertEquals("0N", CommonCoordinates.getLongitudeMethod(5, 8, app));
        // At format 6 both methods return the same grid reference.
        assertEquals(CommonCoordinates.getLatitudeMethod(6, 8, app), CommonCoordinates.getLongitudeMethod(6, 8, app));
    }
}
