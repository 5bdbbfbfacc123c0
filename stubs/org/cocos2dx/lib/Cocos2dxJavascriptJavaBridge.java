/*
 * Stand-in for the Cocos2d-x engine's bridge to its JS engine: there is no JS engine, so the script
 * that the app would evaluate is written unchanged to the log.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "evalString";

    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
