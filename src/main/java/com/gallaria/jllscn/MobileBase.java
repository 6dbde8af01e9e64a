/*
 * Loads the native library megjb when the application starts.
 */
package com.gallaria.jllscn;

import android.app.Application;

public class MobileBase extends Application {

    @Override
    public void onCreate() {
        System.loadLibrary("megjb");
    }

}
