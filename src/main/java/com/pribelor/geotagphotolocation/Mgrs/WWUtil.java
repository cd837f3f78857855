/*
 * True for null or a zero-length String; any other object is non-empty.
 */
package com.pribelor.geotagphotolocation.Mgrs;

public class WWUtil
{
    public static boolean isEmpty(Object o)
    {
        return (o == null || (o instanceof String && ((String) o).length() == 0));
    }
}
