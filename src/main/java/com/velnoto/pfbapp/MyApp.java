package com.velnoto.pfbapp;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps the context that the audio player and uni-app helpers use.
 */
public class MyApp extends Application {

    private static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }

    public static void init(Context context) {
        sAppContext = context;
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
