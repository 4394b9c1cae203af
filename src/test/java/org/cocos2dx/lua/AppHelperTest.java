/*
 * Robolectric tests drive AppHelper.sendMsgToPhone with JSON commands and check the effects only
 * through the captured log. Replies to Lua show up under the tag "Lua" as onMsgFromPhone(json),
 * and SDK results show up under "GameLog". Before each test a fresh AppActivity is set up, which
 * runs AppHelper's lifecycle hooks. SDKInstace's private static paid is also reset by reflection.
 * Tests that depend on login state put it in place themselves, by logging in or out first.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.wuyouwan.core.SDKInstace;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {
	private Activity activity;

	@Before
	public void start() throws Exception {
		// setup() takes the activity through create, start and resume, so AppHelper.onCreate,
		// onStart and onResume have all run before any test body.
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// paid is static and payLogsParametersAndOnlyPaidOrdersSucceed sets it to true, so without
		// this reset later tests would see payments succeed.
		setSdk("paid", false);
	}

	private static List<String> logs(String tag) {
		List<String> msgs = new ArrayList<>();
		// Messages come back in the order they were logged, which lastLuaMessage and the counts
		// rely on.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			msgs.add(item.msg);
		}
		return msgs;
	}

	private static JSONObject lastLuaMessage() throws Exception {
		List<String> lua = logs("Lua");
		// If nothing was logged under "Lua", get(-1) throws IndexOutOfBoundsException, so this
		// fails loudly rather than passing.
		String call = lua.get(lua.size() - 1);
		assertTrue(call, call.startsWith("onMsgFromPhone("));
		// Strips the prefix and the final ")"; for example
		// onMsgFromPhone({"msgType":"logout","result":true}) parses to that object.
		return new JSONObject(call.substring("onMsgFromPhone(".length(), call.length() - 1));
	}

	/** Test-only: sets the SDK stand-in's state, such as paid, which nothing in the app can set. */
	private static void setSdk(String name, Object value) throws Exception {
		// Throws NoSuchFieldException for an undeclared name. The field is private, hence
		// setAccessible, and static, hence the null target.
		Field field = SDKInstace.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	@Test
	public void startStoresActivityAndInitializesSdk() {
		assertTrue(logs("GameLog").contains("SDK初始化成功:0"));
	}

	@Test
	public void deviceAnswers() {
		// Reading the device id requires READ_PHONE_STATE, so it is granted before the IMEI is set
		// on the shadow TelephonyManager.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		assertEquals(Build.MODEL, AppHelper.getPhoneName());
		assertEquals("860000000000001", AppHelper.getPhoneIMEI());
		assertEquals(Build.SERIAL, AppHelper.getSerialNumber());
	}

	@Test
	public void loginSendsUidAndTokenToLua() throws Exception {
		AppHelper.sendMsgToPhone("{\"function_type\":\"login\"}");
		JSONObject msg = lastLuaMessage();
		assertEquals("login", msg.getString("msgType"));
		assertTrue(msg.getBoolean("result"));
		assertTrue(msg.getLong("uid") > 0);
		assertTrue(msg.getString("token").length() > 0);
	}

	@Test
	public void loginFailureSendsErrCodeToLua() throws Exception {
		// With activity cleared, MemberRegLoginPanel calls Fail("not initialized"), and the test
		// expects that text forwarded to Lua as errCode.
		setSdk("activity", null);
		AppHelper.sendMsgToPhone("{\"function_type\":\"login\"}");
		JSONObject msg = lastLuaMessage();
		assertEquals(false, msg.getBoolean("result"));
		assertEquals("not initialized", msg.getString("errCode"));
	}

	@Test
	public void logoutSendsResultToLua() throws Exception {
		AppHelper.sendMsgToPhone("{\"function_type\":\"logout\"}");
		// Compares the exact string, so key order and the absence of any extra key are asserted
		// too.
		assertEquals("{\"msgType\":\"logout\",\"result\":true}", lastLuaMessage().toString());
	}

	@Test
	public void payLogsParametersAndOnlyPaidOrdersSucceed() throws Exception {
		String order = "{\"function_type\":\"pay\",\"goodsName\":\"gems\",\"price\":6,\"yuanbao\":60,\"orderId\":\"o1\",\"serverId\":\"s1\"}";
		AppHelper.sendMsgToPhone("{\"function_type\":\"login\"}");
		AppHelper.sendMsgToPhone(order);
		assertTrue(logs("GameLog").contains("支付参数:gems,6,60,o1,s1"));
		// While paid is false, PayOperatePanel never invokes the callback, so no success line may
		// appear.
		assertEquals(0, countStarting("支付成功:"));
		setSdk("paid", true);
		// A non-numeric price and, on the next line, a missing orderId must not produce a success
		// line even though paid is true.
		AppHelper.sendMsgToPhone(order.replace("\"price\":6", "\"price\":\"six\""));
		AppHelper.sendMsgToPhone(order.replace(",\"orderId\":\"o1\"", ""));
		assertEquals(0, countStarting("支付成功:"));
		AppHelper.sendMsgToPhone(order);
		// The latest Lua message is expected to be the login reply, and the success line must name
		// that same member.
		String uid = String.valueOf(lastLuaMessage().getLong("uid"));
		List<String> paid = gameLogsStarting("支付成功:");
		assertEquals(1, paid.size());
		// substring(5) drops the five-character prefix matched above. Field 1 and anything past
		// field 5 are not checked.
		String[] fields = paid.get(0).substring(5).split(",");
		assertEquals("o1", fields[0]);
		assertEquals(uid, fields[2]);
		assertEquals("6,60,gems", fields[3] + "," + fields[4] + "," + fields[5]);
	}

	private static List<String> gameLogsStarting(String prefix) {
		List<String> lines = new ArrayList<>();
		for (String line : logs("GameLog")) {
			if (line.startsWith(prefix)) {
				lines.add(line);
			}
		}
		return lines;
	}

	private static int countStarting(String prefix) {
		return gameLogsStarting(prefix).size();
	}

	@Test
	public void reportsLogSuccessOrFailureAndSkipOnMissingKey() {
		String enter = "{\"function_type\":\"biEnterServer\",\"serverId\":\"s1\",\"serverName\":\"One\",\"roleId\":\"r1\",\"roleName\":\"Ann\"}";
		String levelUp = "{\"function_type\":\"biLevelUp\",\"serverId\":\"s1\",\"roleName\":\"Ann\",\"level\":3}";
		// Logging out first makes the member id zero, so both reports must fail with 401.
		AppHelper.sendMsgToPhone("{\"function_type\":\"logout\"}");
		AppHelper.sendMsgToPhone(enter);
		AppHelper.sendMsgToPhone(levelUp);
		assertTrue(logs("GameLog").contains("进入游戏失败:401"));
		assertTrue(logs("GameLog").contains("角色升级失败:401"));
		AppHelper.sendMsgToPhone("{\"function_type\":\"login\"}");
		AppHelper.sendMsgToPhone(enter.replace(",\"roleId\":\"r1\"", ""));
		// Replacing 3 with a string makes level non-numeric; together with the missing roleId,
		// neither report may succeed.
		AppHelper.sendMsgToPhone(levelUp.replace("3", "\"three\""));
		assertEquals(0, countStarting("进入游戏成功:") + countStarting("角色升级成功:"));
		AppHelper.sendMsgToPhone(enter);
		AppHelper.sendMsgToPhone(levelUp);
		assertEquals(1, countStarting("进入游戏成功:"));
		assertEquals(1, countStarting("角色升级成功:"));
		// serverId is expected to be passed again as the zone argument, since InGame joins
		// serverId, serverName, zoneId, roleId and roleName.
		assertTrue(String.join("\n", logs("GameLog")).contains("s1,One,s1,r1,Ann"));
	}

	@Test
	public void dispatchIgnoresEmptyUnknownAndMalformedCommands() {
		// Covers an empty object, an unknown type, truncated JSON and a missing function_type key.
		for (String val : new String[] {"{}", "{\"function_type\":\"dance\"}", "{\"function_type\":", "{\"type\":\"login\"}"}) {
			AppHelper.sendMsgToPhone(val);
		}
		assertEquals(0, logs("Lua").size());
		// ShadowLog starts empty for each test, so this count of five includes the lines logged
		// during start, such as the init line.
		assertEquals(5, logs("GameLog").size());
	}
}
