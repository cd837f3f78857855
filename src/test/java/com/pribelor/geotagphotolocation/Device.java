package com.pribelor.geotagphotolocation;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.CamcorderProfile;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.otaliastudios.cameraview.CameraView;
import com.pribelor.geotagphotolocation.camera.CameraActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The tests play the device: a back camera that hands over JPEG bytes, a place, a storage folder
 * and a geocoder.
 */
final class Device {

    private Device() {
    }

    /** Public folders resolve inside Robolectric's temp folder: "/DCIM/Camera/" loses its leading slash. */
    @Implements(Environment.class)
    public static class Storage extends ShadowEnvironment {
        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            return ShadowEnvironment.getExternalStoragePublicDirectory(type.replaceFirst("^/+", ""));
        }
    }

    /**
     * The home screen's wallpaper is a plain bitmap. (Robolectric's own WallpaperManager shadow
     * needs a class that SDK 35 lacks.)
     */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        @Implementation
        protected Drawable getDrawable() {
            return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        }
    }

    /** The camera's four-argument takePicture delivers the JPEG the test made. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        static byte[] jpeg;
        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback postview, Camera.PictureCallback jpegCallback) {
            if (shutter != null) {
                shutter.onShutter();
            }
            jpegCallback.onPictureTaken(jpeg, camera);
        }
    }

    /** The geocoder knows one address line. */
    @Implements(Geocoder.class)
    public static class KnownAddress {
        static String line;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, line);
            return Collections.singletonList(address);
        }
    }

    /**
     * Every interstitial request is filled with an ad that then fails to show. Tests that use it
     * instrument the package: {@code @Config(shadows = Device.UnshowableAd.class, instrumentedPackages = ...)}.
     */
    @Implements(InterstitialAd.class)
    public static class UnshowableAd {
        @Implementation
        protected static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
            callback.onAdLoaded(new InterstitialAd() {
                private FullScreenContentCallback content;

                @Override
                public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                    content = callback;
                }

                @Override
                public void show(Activity activity) {
                    content.onAdFailedToShowFullScreenContent(new AdError(0, "Internal error."));
                }
            });
        }
    }

    static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** A back camera (id 0) and a front one (id 1). */
    static void addCameras() {
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(id, info);
            for (int quality : new int[]{CamcorderProfile.QUALITY_LOW, CamcorderProfile.QUALITY_HIGH}) {
                ShadowCamcorderProfile.addProfile(id, quality, ShadowCamcorderProfile.createProfile(
                        30, quality, 2, 2, 1000000, 30, 640, 480, 3, 96000, 44100, 1));
            }
        }
    }

    /** The camera screen as SplashActivity opens it, with permissions given and the camera open. */
    static CameraActivity openCameraScreen() {
        grantPermissions();
        addCameras();
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        CameraView cameraView = activity.findViewById(R.id.camera);
        waitFor(cameraView::isOpened);
        settle();
        return activity;
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            pause();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The preview gets a surface, so the engine can reach its preview and take pictures. */
    static void givePreviewSurface(CameraView cameraView) throws Exception {
        Field field = CameraView.class.getDeclaredField("mCameraPreview");
        field.setAccessible(true);
        Object preview = field.get(cameraView);
        Method available = preview.getClass().getSuperclass().getDeclaredMethod("dispatchOnSurfaceAvailable", int.class, int.class);
        available.setAccessible(true);
        available.invoke(preview, 480, 640);
        settle();
    }

    /** Real time for the camera's own thread (SystemClock.sleep only moves Robolectric's clock). */
    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the camera's own thread and the main thread hand their work on. */
    static void settle() {
        for (int i = 0; i < 25; i++) {
            pause();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A JPEG of one colour, made with the JDK's encoder. */
    static byte[] jpeg(int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    static void moveTo(double latitude, double longitude, double altitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAltitude(altitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
