/*
 * Checks the exact JavaScript that each ReflectionManager method sends through the bridge once the
 * app is running. The stub bridge logs each script under the evalString tag, so the log order must
 * match the call order.
 */
package org.cocos2dx.javascript.jcjSdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.LoginTest;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReflectionManagerTest {

    @Test
    public void eachCallEvaluatesItsScriptOnceTheAppHasStarted() {
        // The activity is set up before any call, and the reset drops whatever startup logged.
        Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLog.reset();

        ReflectionManager.reflectionJs(1);
        ReflectionManager.reflectionJs(2);
        // There are eight calls but only seven expected scripts. Codes 1 and 2 give runCallBack
        // and runFailCallBack, and code 3 must produce no script at all.
        ReflectionManager.reflectionJs(3);
        ReflectionManager.showTip("hi");
        ReflectionManager.showMask();
        ReflectionManager.hideMask();
        ReflectionManager.setSDK("abc");
        ReflectionManager.exitGame();
        // Scripts are read only after idle runs the main looper's pending tasks, so work posted
        // there is included.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(
                "window[\"AndroidAd\"].runCallBack()",
                "window[\"AndroidAd\"].runFailCallBack()",
                "window[\"showTip\"](\"hi\")",
                "window.showMask()",
                "window[\"hideMask\"]()",
                "window[\"setSDK\"](\"abc\")",
                "window[\"exitGame\"]()"), LoginTest.logs(Cocos2dxJavascriptJavaBridge.TAG));
    }

    @Test
    public void setSDKKeepsJsonDataInsideTheString() {
        Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLog.reset();

        // Worked case: the argument {"id":1} must keep its quotes escaped as \" inside the
        // double-quoted JS string, giving window["setSDK"]("{\"id\":1}").
        ReflectionManager.setSDK("{\"id\":1}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("window[\"setSDK\"](\"{\\\"id\\\":1}\")"),
                LoginTest.logs(Cocos2dxJavascriptJavaBridge.TAG));
    }
}
