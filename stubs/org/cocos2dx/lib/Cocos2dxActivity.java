/* Stand-in for the cocos2d-x engine, which no registry serves: no GL view and no Lua VM. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private static Cocos2dxActivity sContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
	}

	public static Context getContext() {
		return sContext;
	}

	/** With no GL thread here, the task runs on the main thread, in order. */
	public void runOnGLThread(Runnable task) {
		runOnUiThread(task);
	}
}
