/*
 * Checks that AppActivity, started the way the launcher starts it, shows a Cocos2dxGLSurfaceView
 * and forwards each lifecycle callback through SDKWrapper to the plug-ins, observed through
 * RecordingPlugin. RecordingPlugin's call list is static and shared by all tests, so each test
 * clears it just before the step it checks. Robolectric drives the lifecycle, and the last test
 * checks that an activity which is not the task root neither replaces AppActivity.Activity nor
 * forwards onDestroy.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** The start: the launch intent from the manifest opens AppActivity showing its game view. */
    @Test
    public void launchIntentStartsTheGame() {
        Context app = RuntimeEnvironment.getApplication();
        // Both the package name and the launch intent come from the manifest that Robolectric
        // reads for this build.
        assertEquals("org.cocos2dx.javascript", app.getPackageName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());

        RecordingPlugin.calls.clear();
        // setup() runs create, start and resume, so startup recording is complete when the
        // assertions below run.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(AppActivity.Activity, activity);
        // calls.get(1) is the second recorded call, setGLSurfaceView, because init is always
        // recorded first; its element 1 is the view argument. This proves that the plug-ins
        // received the very view in the content frame.
        assertSame(RecordingPlugin.calls.get(1).get(1), content.getChildAt(0));
        assertEquals(Cocos2dxGLSurfaceView.class, content.getChildAt(0).getClass());
    }

    @Test
    public void everyCallbackReachesThePlugins() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        // The activity exists before create runs, which lets the test build inputs from its
        // resources before any callback is recorded.
        AppActivity activity = controller.get();
        Bundle state = new Bundle();
        Intent result = new Intent("result");
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;

        RecordingPlugin.calls.clear();
        // Android calls onStart again after onRestart, which is why the expected list holds a
        // second onStart right after onRestart.
        controller.create().start().resume().pause().stop().restart().saveInstanceState(state)
                .restoreInstanceState(state).newIntent(new Intent("new")).configurationChange(landscape);
        // callOnActivityResult reaches the activity's protected onActivityResult from the test.
        shadowOf(activity).callOnActivityResult(1, 2, result);
        activity.onBackPressed();
        controller.destroy();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The new intent is expected as its action and the configuration as its orientation,
        // because RecordingPlugin records only those. Bundle and the result Intent do not override
        // equals, so they must be the same objects that were passed in.
        List<List<Object>> expected = Arrays.asList(
                Arrays.<Object>asList("init", activity),
                Arrays.<Object>asList("setGLSurfaceView", content.getChildAt(0)),
                Arrays.<Object>asList("onStart"), Arrays.<Object>asList("onResume"),
                Arrays.<Object>asList("onPause"), Arrays.<Object>asList("onStop"),
                Arrays.<Object>asList("onRestart"), Arrays.<Object>asList("onStart"),
                Arrays.<Object>asList("onSaveInstanceState", state),
                Arrays.<Object>asList("onRestoreInstanceState", state),
                Arrays.<Object>asList("onNewIntent", "new"),
                Arrays.<Object>asList("onConfigurationChanged", Configuration.ORIENTATION_LANDSCAPE),
                Arrays.<Object>asList("onActivityResult", 1, 2, result),
                Arrays.<Object>asList("onBackPressed"),
                Arrays.<Object>asList("onDestroy"));
        // One missing, extra or reordered callback makes this fail, so every callback must be
        // forwarded exactly once and in lifecycle order.
        assertEquals(expected, RecordingPlugin.calls);
    }

    @Test
    public void onlyTheTaskRootSetsUpAndPassesOnDestroy() {
        AppActivity first = Robolectric.buildActivity(AppActivity.class).create().get();
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        // Marking the second activity as not the task root before create means its onCreate must
        // leave AppActivity.Activity pointing at first.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create();
        assertSame(first, AppActivity.Activity);

        // Clearing here drops the recordings from both creates, so the assertion sees only what
        // second's destroy sends.
        RecordingPlugin.calls.clear();
        second.destroy();
        // contains uses list equality, so this looks for a one-element entry that is exactly
        // onDestroy.
        assertFalse(RecordingPlugin.calls.contains(Arrays.<Object>asList("onDestroy")));
    }
}
