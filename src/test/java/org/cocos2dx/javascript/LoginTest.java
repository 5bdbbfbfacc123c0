/*
 * Tests the TapTap login flow against the stub TapLoginHelper. The JS side starts a login through
 * jsCallJavaMager.taptapLogin, and the test then plays the player by calling loginSucceeded,
 * loginCancelled or loginFailed. Results are read back from the log: the TapLoginHelper tag shows
 * each time the login screen is opened, and the evalString tag shows the scripts the app
 * evaluates. Each test begins signed out, with a freshly set-up AppActivity and an empty log.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taptap.sdk.TapLoginHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.jcjSdk.jsCallJavaMager;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String SCREEN_OPENED = "login screen opened, scopes [public_profile]";

    /** Starts the app with nobody signed in. */
    @Before
    public void startSignedOut() throws Exception {
        // The stub keeps the signed-in state in static fields that outlive a test and offers no
        // sign-out. Reflection therefore resets both fields to null.
        for (String name : new String[] {"currentProfile", "currentAccessToken"}) {
            Field field = TapLoginHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Startup may log on its own, so the reset after setup leaves each test seeing only the
        // messages its own calls produce.
        Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLog.reset();
    }

    /** The messages logged under a tag, in order. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        // ShadowLog returns the items in the order they were logged. Only the text is kept,
        // without the level or throwable.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The scripts evaluated once the game's one-second timer has fired. */
    private static List<String> scriptsAfterOneSecond() throws InterruptedException {
        // This precondition ensures that any script found later was produced after this call, not
        // left over from earlier.
        assertEquals(Collections.emptyList(), logs(Cocos2dxJavascriptJavaBridge.TAG));
        // This loop checks up to 50 times, 100 ms apart, for about five seconds in all. Each round
        // runs the main looper's due tasks and stops at the first logged script. If nothing
        // appears, it returns an empty list and the caller's assertion fails.
        for (int i = 0; i < 50 && logs(Cocos2dxJavascriptJavaBridge.TAG).isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    @Test
    public void loginFromJsOpensTheLoginScreen() {
        jsCallJavaMager.taptapLogin();
        assertEquals(Collections.singletonList(SCREEN_OPENED), logs(TapLoginHelper.TAG));
    }

    @Test
    public void successStartsTheGameWithTheEscapedProfile() throws Exception {
        // Worked case: the name a"b\c, newline, d must reach JS as a\"b\\c\nd, with the quote,
        // backslash and newline each escaped. The null avatar comes out as the quoted text "null".
        TapLoginHelper.loginSucceeded("a\"b\\c\nd", "id7", null);
        assertEquals(Collections.singletonList("window.updateName(\"a\\\"b\\\\c\\nd\", \"id7\" , \"null\")"),
                scriptsAfterOneSecond());
    }

    @Test
    public void cancelAndFailureOpenTheLoginScreenAgain() {
        TapLoginHelper.loginCancelled();
        TapLoginHelper.loginFailed("denied");
        // A cancel and a failure each reopen the login screen once, giving the same message twice
        // in order.
        assertEquals(Collections.nCopies(2, SCREEN_OPENED), logs(TapLoginHelper.TAG));
        // The failure cause is logged under the TapSDK tag with the error's message appended.
        assertTrue(logs("TapSDK").contains("TapTap authorization failed. cause: denied"));
    }

    @Test
    public void aSignedInPlayerStartsWithoutTheLoginScreen() throws Exception {
        TapLoginHelper.loginSucceeded("ann", "id1", "pic");
        // Waiting for the first login's script keeps it out of the later check, and the reset
        // clears it.
        scriptsAfterOneSecond();
        ShadowLog.reset();

        jsCallJavaMager.taptapLogin();
        // With a profile already stored, taptapLogin goes straight to the game script. The empty
        // TapLoginHelper log below shows no login screen was opened.
        assertEquals(Collections.singletonList("window.updateName(\"ann\", \"id1\" , \"pic\")"),
                scriptsAfterOneSecond());
        assertEquals(Collections.emptyList(), logs(TapLoginHelper.TAG));
    }

    @Test
    public void theSdkChannelIsTaptap() {
        assertEquals("taptap", jsCallJavaMager.getSdkChannel());
    }
}
