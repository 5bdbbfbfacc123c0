/*
 * A test plug-in that SDKWrapper loads through ServiceLoader. It turns each callback into a list
 * holding the method name and the arguments it keeps, so tests can compare whole call sequences
 * with equals. ServiceLoader, not the test, creates the instance, so recordings go into a static
 * list that tests read and clear directly.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.javascript.service.SDKInterface;

/** An SDK plug-in, named in META-INF/services, that records each call with its arguments. */
public class RecordingPlugin implements SDKInterface {

    /**
     * Shared by every instance and by every test in the JVM, and never cleared here. Tests clear
     * it before the step they check.
     */
    static final List<List<Object>> calls = new ArrayList<List<Object>>();

    private static void record(Object... call) {
        // Arrays.asList wraps the varargs array in a fixed-size list with element-by-element
        // equals. A recorded call such as onActivityResult, 1, 2, data therefore equals a list
        // built in a test from the same values, with ints boxed to Integer on both sides.
        calls.add(Arrays.asList(call));
    }

    public void init(Context context) { record("init", context); }

    public void setGLSurfaceView(GLSurfaceView glSurfaceView) { record("setGLSurfaceView", glSurfaceView); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { record("onActivityResult", requestCode, resultCode, data); }

    public void onBackPressed() { record("onBackPressed"); }

    /**
     * Only the orientation is kept, so a test can expect a plain int instead of the Configuration
     * object the framework delivers.
     */
    public void onConfigurationChanged(Configuration newConfig) { record("onConfigurationChanged", newConfig.orientation); }

    public void onDestroy() { record("onDestroy"); }

    /**
     * Only the action is kept, because the delivered Intent need not be the object the test
     * created.
     */
    public void onNewIntent(Intent intent) { record("onNewIntent", intent.getAction()); }

    public void onPause() { record("onPause"); }

    public void onRestart() { record("onRestart"); }

    public void onRestoreInstanceState(Bundle savedInstanceState) { record("onRestoreInstanceState", savedInstanceState); }

    public void onResume() { record("onResume"); }

    public void onSaveInstanceState(Bundle outState) { record("onSaveInstanceState", outState); }

    public void onStart() { record("onStart"); }

    public void onStop() { record("onStop"); }
}
