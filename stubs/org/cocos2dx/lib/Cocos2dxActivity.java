package org.cocos2dx.lib;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * Stand-in for the cocos2d-x engine's activity: it shows an empty GL surface where the engine
 * would render the game.
 */
public class Cocos2dxActivity extends Activity
{
	public static Activity me;
	protected GLSurfaceView mGLSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		me = this;
		mGLSurfaceView = new GLSurfaceView(this);
		setContentView(mGLSurfaceView);
	}
}
