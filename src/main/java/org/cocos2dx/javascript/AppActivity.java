/*
 * Runs the Cocos2d-x game activity, passes every lifecycle and result callback to the SDKWrapper
 * singleton, and drives TapTap login. onCreate does its setup only for the task-root instance. It
 * stores itself in the static Activity field, hands itself to ReflectionManager and
 * jsCallJavaMager, initializes TapLoginHelper and registers one login callback. A successful login
 * calls startGame, which reads the current profile and, after a one-second timer, evaluates
 * window.updateName on the GL thread with the escaped name, openid and avatar. A cancelled or
 * failed login calls tapLogin again, which starts the game if a profile is cached or opens the
 * TapTap login screen, whose result returns through that callback.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.taptap.sdk.net.Api;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.jcjSdk.ReflectionManager;
import org.cocos2dx.javascript.jcjSdk.jsCallJavaMager;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate only by the task-root instance, and read by the login callbacks; it stays
     * null if every onCreate returned early.
     */
    public static AppActivity Activity = null;
    /**
     * Created in onCreate; its init puts this activity in ReflectionManager's static field, and
     * those static methods do nothing until then.
     */
    public static ReflectionManager reflectionManager;
    //js交互
    private static jsCallJavaMager jsCallJava;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-root instance skips all setup, so the static fields keep the first instance and no
        // second login callback is registered; onDestroy repeats this check to match.
        if (!isTaskRoot()) {
            return;
        }
        //初始化
        Activity = this;

        //初始化响应接口
        reflectionManager = new ReflectionManager();
        reflectionManager.init(Activity);
        //js交互
        jsCallJava = new jsCallJavaMager();
        // Gives jsCallJavaMager.taptapLogin the activity whose tapLogin it calls.
        jsCallJava.init(Activity);

        //调用TapSDK
        TapLoginHelper.init(this,"YOUR_TAPTAP_CLIENT_ID");
        // Every login result lands here, including the one started by startTapLogin in tapLogin.
        // Cancel and error both go back into tapLogin, so the login screen is offered again until
        // a profile exists.
        TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
            @Override
            public void onLoginSuccess(AccessToken token) {
                Log.d("TapSDK", "TapTap authorization succeed");
                //游戏跳转

                Activity.startGame();

            }

            @Override
            public void onLoginCancel() {
                Log.d("TapSDK", "TapTap authorization cancelled");
                Activity.tapLogin();
            }

            @Override
            public void onLoginError(AccountGlobalError error) {
                Log.d("TapSDK", "TapTap authorization failed. cause: " + error.getMessage());
                Activity.tapLogin();

            }
        });

    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        // SDKWrapper gets the view and this activity before the engine receives the view.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);

        return glSurfaceView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        SDKWrapper.getInstance().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    //转义后放入js双引号字符串
    public static String escapeJs(String value) {
        // Callers put the result between double quotes, so a null field reaches JS as the text
        // "null" and not as null.
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first; done later, this step would also double the backslashes
        // just added before quotes. Example: a"b\ becomes a"b\\, then a\"b\\.
        return value.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    //通知游戏开始
    public void startGame(){

        // The profile fields are copied into final locals so the runnables below can use them on
        // other threads.
        Profile profile = TapLoginHelper.getCurrentProfile();

        final String name = profile.getName();
        final String openid = profile.getOpenid();
        final String avatar = profile.getAvatar();

        Activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d("TapSDK", "-------开始游戏"+name);
            }
        });
        //1s后渲染
        Timer timer = new Timer();
        // The Timer fires once, 1000 ms later, on its own thread; the work is posted back to the
        // GL thread, as all JS evaluation in this app is.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("TapSDK", "------开始游戏");
                        //js调用，更新用户信息
                        Cocos2dxJavascriptJavaBridge.evalString("window.updateName(\""+escapeJs(name)+"\", \""+escapeJs(openid)+"\" , \""+escapeJs(avatar)+"\")");
                    }
                });
            }
        }, 1000);
    }

    //获取用户资料
    public void tapLogin(){
        //获取taptap信息
        TapLoginHelper.getCurrentAccessToken();
        // The fetch callbacks below are empty, so the branch depends only on the profile read
        // here.
        Profile profile = TapLoginHelper.getCurrentProfile();

        TapLoginHelper.fetchProfileForCurrentAccessToken(new Api.ApiCallback<Profile>() {
            @Override
            public void onSuccess(Profile profile) {
            }

            @Override
            public void onError(Throwable error) {
            }
        });
        if(profile!=null){
            Log.d("TapSDK","----profile: "+profile.toString());
            //跳转
            Activity.startGame();

        }else{
            //显示TapTAp登陆
            Log.d("TapSDK","-----没有信息 执行显示登录 ");
            // Asks for the public_profile scope; the result comes back to the callback registered
            // in onCreate.
            TapLoginHelper.startTapLogin(this,"public_profile");
        }

    }
}
