package com.norradex.inforino.core;

/**
 * Reads the app's style resources through Core.
 */
public class StyleHelper {

    /**
     * The dimension resource in whole pixels.
     */
    public static int getDimension(int resId) {
        return Core.getInstance().getResources().getDimensionPixelSize(resId);
    }
}
