/*
 * The game's activity: starts AppHelper and hands each lifecycle callback to its hook.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Each override calls the superclass method first and only then the matching AppHelper hook,
 * passing the arguments on unchanged, so AppHelper always sees a lifecycle step that the framework
 * has already finished.
 */
public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android throws SuperNotCalledException if a lifecycle override skips its super call, and
		// running it first means AppHelper receives a fully created activity.
		super.onCreate(savedInstanceState);
		AppHelper.onCreate(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppHelper.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppHelper.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		AppHelper.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		AppHelper.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppHelper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppHelper.onPause();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppHelper.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards the result whatever its requestCode, so AppHelper must decide for itself which
		// request codes are its own.
		super.onActivityResult(requestCode, resultCode, data);
		AppHelper.onActivityResult(requestCode, resultCode, data);
	}
}
