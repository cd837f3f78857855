/*
 * Turns the stored place into display strings for a chosen format, and each public call reads both
 * numbers afresh through read. Formats 5 and 6 go to the grid library: for UTM, latitude gives the
 * zone, band and easting and longitude gives the northing, while for MGRS both give the same
 * reference. Formats 0 to 4, and any other number, go through format with the hemisphere letters
 * of their axis.
 */
package com.pribelor.geotagphotolocation.camera.utils;

import android.content.Context;

import com.pribelor.geotagphotolocation.camera.SP;

import java.util.Locale;

import mil.nga.grid.features.Point;
import mil.nga.mgrs.MGRS;
import mil.nga.mgrs.grid.GridType;
import mil.nga.mgrs.gzd.GridZones;
import mil.nga.mgrs.utm.UTM;

/**
 * Writes the place kept in SP ("latitude" and "longitude", decimal degrees as text) in the format
 * of a row of coordi_entries: 0 Dec Degs, 1 Dec Degs Micro, 2 Dec Mins, 3 Deg Mins Secs,
 * 4 Dec Mins Secs, 5 UTM, 6 MGRS.
 */
public class CommonCoordinates {

    /**
     * Parses to 0.0, so with no stored place every format describes latitude 0, longitude 0.
     */
    private static final String NO_PLACE = "00.0000";

    public static String getLatitudeMethod(int format, int tag, Context context) {
        double latitude = read(context, "latitude");
        double longitude = read(context, "longitude");
        if (format == 5) {
            // Point.point takes x then y, hence longitude first. Casting the easting to long drops
            // the fraction rather than rounding it.
            UTM utm = UTM.from(Point.point(longitude, latitude));
            return utm.getZone() + "" + GridZones.getBandLetter(latitude) + " " + (long) utm.getEasting() + "E";
        }
        if (format == 6) {
            return MGRS.from(longitude, latitude).coordinate(GridType.METER);
        }
        return format(format, tag, latitude, 'N', 'S');
    }

    public static String getLongitudeMethod(int format, int tag, Context context) {
        double latitude = read(context, "latitude");
        double longitude = read(context, "longitude");
        if (format == 5) {
            return (long) UTM.from(Point.point(longitude, latitude)).getNorthing() + "N";
        }
        if (format == 6) {
            return MGRS.from(longitude, latitude).coordinate(GridType.METER);
        }
        return format(format, tag, longitude, 'E', 'W');
    }

    private static double read(Context context, String key) {
        SP sp = new SP(context);
        // Stored text that is not a number makes parseDouble throw NumberFormatException, which
        // reaches the caller.
        return Double.parseDouble(sp.getString(context, key, NO_PLACE));
    }

    private static String format(int format, int tag, double value, char positive, char negative) {
        char hemisphere = value < 0 ? negative : positive;
        double abs = Math.abs(value);
        switch (format) {
            case 0:
                return String.format(Locale.US, "%.6f", value);
            case 1:
                // tag is the number of decimals. As in case 0, the signed value is kept and no
                // hemisphere letter is added.
                return String.format(Locale.US, "%." + tag + "f", value);
            case 2: {
                // Minutes to four decimals; 59.99996 rounds up into the next degree.
                long tenThousandths = Math.round(abs * 60 * 10000);
                long degrees = tenThousandths / (60 * 10000);
                double minutes = (tenThousandths % (60 * 10000)) / 10000.0;
                return String.format(Locale.US, "%d° %.4f' %c", degrees, minutes, hemisphere);
            }
            case 3: {
                // Rounds once to whole seconds before splitting, so 10.9999999 degrees gives 39600
                // seconds and reads 11° 0' 0" rather than 10° 59' 60".
                long seconds = Math.round(abs * 3600);
                return String.format(Locale.US, "%d° %d' %d\" %c", seconds / 3600, (seconds % 3600) / 60, seconds % 60, hemisphere);
            }
            case 4: {
                // Works the same way in hundredths of a second. 28.613939 gives 10301018, which is
                // 103010 seconds (28° 36' 50") plus 18 hundredths, shown as 50.18.
                long hundredths = Math.round(abs * 3600 * 100);
                long seconds = hundredths / 100;
                return String.format(Locale.US, "%d° %d' %.2f\" %c", seconds / 3600, (seconds % 3600) / 60,
                        (seconds % 60) + (hundredths % 100) / 100.0, hemisphere);
            }
            default:
                return String.format(Locale.US, "%.6f", value);
        }
    }
}
