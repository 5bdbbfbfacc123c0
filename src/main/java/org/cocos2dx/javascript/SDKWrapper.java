/*
 * Passes the game's GL view and every activity callback that AppActivity receives on to the SDK
 * plug-ins: each SDKInterface implementation that ServiceLoader finds, created once.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import org.cocos2dx.javascript.service.SDKInterface;

/**
 * Fans each activity callback out to every plug-in in sdkClasses; the class does nothing beyond
 * this loop.
 */
public class SDKWrapper {

    /**
     * Created when the class loads, so the ServiceLoader scan in the constructor runs once and
     * every caller of getInstance shares the same plug-in objects.
     */
    private static final SDKWrapper instance = new SDKWrapper();

    /**
     * Filled only by the constructor and never changed afterwards. Every method below visits the
     * plug-ins in the order ServiceLoader yielded them.
     */
    private final List<SDKInterface> sdkClasses = new ArrayList<SDKInterface>();

    private SDKWrapper() {
        // Using SDKInterface's own class loader finds the providers named in META-INF/services
        // files visible to it, and each one is instantiated here through its no-argument
        // constructor. With none listed, the list stays empty and every method below does nothing.
        // A provider that cannot be loaded throws ServiceConfigurationError, which then fails the
        // static initialisation of this class.
        for (SDKInterface sdk : ServiceLoader.load(SDKInterface.class, SDKInterface.class.getClassLoader())) {
            sdkClasses.add(sdk);
        }
    }

    public static SDKWrapper getInstance() {
        return instance;
    }

    /**
     * Each plug-in gets init and then setGLSurfaceView before the next plug-in's init runs.
     * Calling this a second time runs init again on every plug-in.
     */
    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        for (SDKInterface sdk : sdkClasses) {
            sdk.init(context);
            sdk.setGLSurfaceView(view);
        }
    }

    /**
     * Like each method below, this passes its arguments through unchanged to every plug-in in list
     * order. An exception from one plug-in ends the loop, so the plug-ins after it miss that
     * callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onConfigurationChanged(newConfig);
        }
    }

    public void onDestroy() {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onNewIntent(intent);
        }
    }

    public void onPause() {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onPause();
        }
    }

    public void onRestart() {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onRestart();
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void onResume() {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onResume();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onSaveInstanceState(outState);
        }
    }

    public void onStart() {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onStart();
        }
    }

    public void onStop() {
        for (SDKInterface sdk : sdkClasses) {
            sdk.onStop();
        }
    }
}
