/* Stand-in for the cocos2d-x engine, which no registry serves: no GL view and no Lua VM. */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	/** Logs what the Lua global function would receive. */
	public static int callLuaGlobalFunctionWithString(String function, String value) {
		Log.i("Lua", function + "(" + value + ")");
		return 0;
	}
}
