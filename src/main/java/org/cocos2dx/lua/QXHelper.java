/*
 * Hands JSON results to the game's Lua code: the Lua global function onMsgFromPhone receives
 * them as a string, called on the engine's GL thread.
 */
package org.cocos2dx.lua;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class QXHelper {
	public static void sendMsgToLua(final String json) {
		((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onMsgFromPhone", json);
			}
		});
	}
}
