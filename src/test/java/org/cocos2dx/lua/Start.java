/*
 * The README's start: runs AppActivity under Robolectric, then plays the Lua game's part with
 * the commands, one JSON a line, in the file named by -Dcommands. Not in the default test run.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		System.out.println("phone name: " + AppHelper.getPhoneName());
		System.out.println("IMEI: " + AppHelper.getPhoneIMEI());
		System.out.println("serial: " + AppHelper.getSerialNumber());
		for (String line : Files.readAllLines(Paths.get(System.getProperty("commands")))) {
			AppHelper.sendMsgToPhone(line);
		}
	}
}
