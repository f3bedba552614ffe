package com.norradex.inforino.core;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import trikita.log.Log;

/**
 * The application. Android creates it once per process, and getInstance hands it to the code that
 * has no context of its own.
 */
public class Core extends Application {

    private static final String TAG = "Core";
    private static Core sInstance;

    private final Gson mGson = new Gson();

    public static Core getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public Gson getGson() {
        return mGson;
    }

    /**
     * Downloads and decodes the image at that address. Returns null when it cannot be read.
     */
    public Bitmap loadImage(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e(TAG, "loadImage(" + url + ")", e);
            return null;
        }
    }

    public int getInforinoAppsId() {
        return getResources().getInteger(R.integer.inforino_apps_id);
    }
}
