/*
 * Static methods the JS side calls into Java. init stores the activity, and taptapLogin passes the
 * call on to its tapLogin.
 */
package org.cocos2dx.javascript.jcjSdk;

import org.cocos2dx.javascript.AppActivity;

public class jsCallJavaMager {

    private   static AppActivity  app;

    public void init(AppActivity activity){
        app=activity;
    }


    //初始化基本配置
    public  static  void  initAdConfig (String data){

    }
    //获取渠道名
    public static String getSdkChannel()
    {
        // Always the fixed channel name, whatever the login state.
        return "taptap";
    }

    //taptap登录
    public static void taptapLogin(){
        // Uses the activity stored by init; AppActivity.onCreate calls init only for the task-root
        // instance.
        app.tapLogin();
    }

}
