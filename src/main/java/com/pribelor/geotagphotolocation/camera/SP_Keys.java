package com.pribelor.geotagphotolocation.camera;

/**
 * Keys of the settings that are kept per camera.
 */
public class SP_Keys {

    /**
     * The flash row chosen for the camera with this id (0 back, 1 front).
     */
    public static String getFlashPos(int cameraId) {
        return "FLASH_POSSSSS" + cameraId;
    }
}
