/*
 * Holds one mutable static flag that any class can read or change at run time.
 */
package com.lorrerix.utils;

public class ApiConstants {
    // Nothing stores "Latitudevalue"/"Longitudevalue", so the fixed default location is used.
    public static boolean isdynamiclocation = false;
}
