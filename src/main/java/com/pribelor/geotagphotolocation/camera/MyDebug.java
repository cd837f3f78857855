package com.pribelor.geotagphotolocation.camera;

/**
 * As a compile-time constant, setting LOG to false lets the compiler drop the guarded log calls.
 */
public class MyDebug {
    // LOG: whether to output log console output

    public final static boolean LOG = true;

}
