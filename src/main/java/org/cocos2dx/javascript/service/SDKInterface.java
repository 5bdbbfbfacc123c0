/*
 * Contract for an SDK plug-in: it is initialized with a Context, receives the game's GL surface
 * view, and receives each activity lifecycle, intent, result and state-saving callback. The method
 * names match the Activity callbacks that AppActivity passes on to SDKWrapper.
 */
package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

public interface SDKInterface {

    public void init(Context context);

    public void setGLSurfaceView(GLSurfaceView glSurfaceView);

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onBackPressed();

    public void onConfigurationChanged(Configuration newConfig);

    public void onDestroy();

    public void onNewIntent(Intent intent);

    public void onPause();

    public void onRestart();

    public void onRestoreInstanceState(Bundle savedInstanceState);

    public void onResume();

    public void onSaveInstanceState(Bundle outState);

    public void onStart();

    public void onStop();
}
