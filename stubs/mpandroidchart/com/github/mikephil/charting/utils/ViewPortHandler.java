/*
 * Stand-in for MPAndroidChart 2.x (stubs/mpandroidchart), which no registry serves: only the types and
 * members the app calls.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
