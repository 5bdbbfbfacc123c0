/*
 * Gives Java code static entry points that call functions on the game's JS window object. init
 * stores the activity in a static field. Every method returns without doing anything while that
 * field is null; otherwise it posts a Runnable to the GL thread that builds a script string and
 * passes it to evalString. reflectionJs turns a numeric code into the AndroidAd success or failure
 * callback, and the other methods call showTip, showMask, hideMask, setSDK and exitGame.
 */
package org.cocos2dx.javascript.jcjSdk;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * js响应反射
 */

public class ReflectionManager {

    /**
     * Shared by all static methods and written only by init, so calls made before init are
     * dropped.
     */
    private static AppActivity app;

    public void init(AppActivity activity){
        app=activity;
    }

    /**
     * Code 1 calls runCallBack and 2 calls runFailCallBack; any other value still posts a
     * runnable, which does nothing.
     */
    public static void reflectionJs(final int code) {
        // Printed before the null check, so the code is logged even when the call is then dropped.
        System.out.printf("----------------reflectionJs %d\n", code);
        if (app == null) {
            return;
        }

        System.out.printf("----------------reflectionJs end\n");
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {

                switch (code)
                    {

                        case 1:
                            Cocos2dxJavascriptJavaBridge.evalString(
                                    "window[\"AndroidAd\"].runCallBack()"  );
                            break;
                        case 2:
                            Cocos2dxJavascriptJavaBridge.evalString(
                                    "window[\"AndroidAd\"].runFailCallBack()"
                            );
                            break;
                            default:
                                break;
                    }
            }
        });


    }
    public static void showTip(final String message) {
        if (app == null) {
            return;
        }
        System.out.printf("----------------reflectionJs end\n");
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                            // The message goes between the double quotes escaped; for hi the
                            // script is window["showTip"]("hi").
                            Cocos2dxJavascriptJavaBridge.evalString(
                                    "window[\"showTip\"](\"" + AppActivity.escapeJs(message) + "\")"  );
            }
        });


    }
    public static void showMask() {
        if (app == null) {
            return;
        }
        System.out.printf("----------------显示遮罩 end\n");
        // showMask and hideMask only call the JS functions of the same names; the Java side keeps
        // no record of whether the mask is shown.
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(
                                    "window.showMask()"  );
            }
        });


    }
    public static void hideMask() {
        if (app == null) {
            return;
        }
        System.out.printf("----------------隐藏遮罩 end\n");
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(
                                    "window[\"hideMask\"]()"  );
            }
        });


    }


    //设置sdk数据

    public static void setSDK(final String data) {
        if (app == null) {
            return;
        }
        System.out.printf("----------------设置sdk数据 end\n");
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                            // The data string is inserted escaped; for abc the script is
                            // window["setSDK"]("abc").
                            Cocos2dxJavascriptJavaBridge.evalString("window[\"setSDK\"](\"" + AppActivity.escapeJs(data) + "\")"  );
            }
        });


    }
    //退出游戏

    public static void exitGame() {
        if (app == null) {
            return;
        }
        System.out.printf("----------------reflectionJs end\n");
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString(
                                    "window[\"exitGame\"]()"  );
            }
        });

    }




}
