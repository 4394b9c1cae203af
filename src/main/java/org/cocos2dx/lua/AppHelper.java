/*
 * Bridges JSON commands to an account and payment SDK. onCreate must run first: it stores the
 * Activity and telephony service in static fields that later calls rely on, then starts SDK
 * initialization. Commands arrive as JSON strings in sendMsgToPhone, which dispatches on
 * function_type to login, logout, pay or one of two reporting calls. Each of these posts its work
 * to the UI thread through the stored Activity. Only login and logout send results back, as JSON
 * strings passed to QXHelper.sendMsgToLua.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.wuyouwan.callback.HttpDataCallBack;
import com.wuyouwan.callback.InitCallBack;
import com.wuyouwan.callback.MemberLoginCallBack;
import com.wuyouwan.callback.MemberPayCallBack;
import com.wuyouwan.core.SDKInstace;
import com.wuyouwan.entity.PayOrderModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AppHelper {
	/**
	 * Set only in onCreate and null before it, so calling getPhoneIMEI earlier throws a
	 * NullPointerException.
	 */
	private static TelephonyManager mTelMgr;
	/**
	 * Used for every SDK call and every runOnUiThread call, so all of those need onCreate to have
	 * run first.
	 */
	private static Activity mContext = null;
	public static String getPhoneName(){
		return Build.MODEL;
	}
	
	public static String getPhoneIMEI(){
		return mTelMgr.getDeviceId();
	}
	
	public static String getSerialNumber(){
		// Build.SERIAL exists only from API level 9, so older devices get an empty string instead.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.GINGERBREAD){
			return Build.SERIAL;
		}else{
			return "";
		}
		
	}
	
	/**
	 * Parses val and picks the action from its function_type key. For example,
	 * {"function_type":"pay",...} calls pay with the whole object. An empty object does nothing
	 * and an unknown type is ignored. Malformed JSON or a missing function_type key is caught and
	 * only printed.
	 */
	public static void sendMsgToPhone(String val) {
    	try {
    		Log.i("GameLog", val);
    		JSONObject json = new JSONObject(val);
    		if (json != null && json.length() > 0) {
    			String func_name = json.getString("function_type");
    			if (func_name.equals("login")) {
    				login();
    			} else if (func_name.equals("logout")) {
    				logout();
    			} else if (func_name.equals("pay")) {
    				pay(json);
    			} else if (func_name.equals("biEnterServer")) {
    				biEnterServer(json);
    			} else if (func_name.equals("biLevelUp")) {
                	biLevelUp(json);
    			}
    		}
    	} catch(Exception e){
    		e.printStackTrace();
    	}
    }
	
	public static void onCreate(Activity context) {
		mContext = context;
		// 初始化手机管理对象
    	mTelMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
    	
    	// Runs last so that the SDK starts with the Activity already stored.
    	sdkInit();
	 }
	    
	 /**
	  * These lifecycle hooks do nothing, and neither does exitGame.
	  */
	 public static void onDestroy() {
		 
	 }
	 
	 public static void onStart() {
		 
	 }
	 
	 public static void onRestart() {
		 
	 }
	    
	 public static void onStop() {
		 
	 }
	 
	 public static void onResume() {
		 
	 }
	    
	 public static void onPause() {
		 
	 }
	 
	 public static void onNewIntent(Intent intent) {
		 
	 }
	    
	 public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		 
	 }
	 
	 public static void sdkInit() {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
				    // The init outcome is only logged, and nothing is reported back on success or
				    // failure.
				    SDKInstace.SDKInitialize(mContext, 35, new InitCallBack() {
	                    @Override
	                    public void InitSuccess(final int adComplete) {
	                    	Log.i("GameLog", "SDK初始化成功:" + adComplete);
	                    }
		
	                    @Override
	                    public void InitFail(final int errCode) {
	                    	Log.i("GameLog", "SDK初始化失败:" + errCode);
	                    }
	                });
				} catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	 }
	 
	 public static void login() {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Cancel sends no message. The caller hears only of failure (result false plus
					// errCode) or success (result true plus uid and token).
					SDKInstace.MemberRegLoginPanel(true, new MemberLoginCallBack() {

						@Override
						public void Canel() {
							Log.i("GameLog", "SDK取消登录");
						}

						@Override
						public void Fail(String errCode) {
							Log.i("GameLog", "SDK登录失败:" + errCode);
							try {
								JSONObject obj = new JSONObject();
								obj.put("msgType", "login");
								obj.put("result", false);
								obj.put("errCode", errCode);
								Log.i("GameLog", obj.toString());
								QXHelper.sendMsgToLua(obj.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void Success(long MemberId, String tokens) {
							Log.i("GameLog", "SDK登录成功:uid=" + MemberId);
							try {
								JSONObject obj = new JSONObject();
								obj.put("msgType", "login");
								obj.put("result", true);
								obj.put("uid", MemberId);
								obj.put("token", tokens);
								QXHelper.sendMsgToLua(obj.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
				} catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	 }
	 
	 public static void logout() {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				 try {
					 // The logout message is sent only if MemberLogout returns without throwing,
					 // and it always carries result true.
					 SDKInstace.MemberLogout();
					 JSONObject obj = new JSONObject();
					 obj.put("msgType", "logout");
					 obj.put("result", true);
					 Log.i("GameLog", obj.toString());
					 QXHelper.sendMsgToLua(obj.toString());
				} catch(Exception e){
					e.printStackTrace();
			    }
			}
		});
	 }
	 
	 public static void pay(final JSONObject json) {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// All five keys are required. A missing key, or a price or yuanbao that is not
					// an integer, throws before the panel opens, and the exception is only
					// printed.
					String goodsName = json.getString("goodsName");
					int price = json.getInt("price");
					int yuanbao = json.getInt("yuanbao");
					String orderId = json.getString("orderId");
					String serverId = json.getString("serverId");
					Log.i("GameLog", "支付参数:" + goodsName + "," + price + "," + yuanbao + "," + orderId + "," + serverId);
					// Only success is handled, and it is merely logged. No payment result is sent
					// back through QXHelper.
					SDKInstace.PayOperatePanel(orderId, serverId, price, yuanbao, goodsName, false, 10, new MemberPayCallBack() {
						@Override
		                public void PaySuccess(PayOrderModel pEntity) {
							Log.i("GameLog", "支付成功:" + pEntity.getOrderNo() + "," + pEntity.getOutPayNo() + "," + pEntity.getUserID() + "," + pEntity.getMoney() + "," + pEntity.getPMoney() + "," + pEntity.getMName() + "," + pEntity.getPayTime());
		                }
		            });
				 } catch(Exception e){
					e.printStackTrace();
				 } 
			}
		});
	 }
	 
	 public static void exitGame() {
		 
	 }
	 
	 public static void biEnterServer(final JSONObject json) {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// All four keys are read before the SDK call, so any missing key skips the
					// report entirely.
					String serverId = json.getString("serverId");
					String serverName = json.getString("serverName");
					String roleId = json.getString("roleId");
					String roleName = json.getString("roleName");
					SDKInstace.InGame(serverId, serverName, serverId, roleId, roleName, new HttpDataCallBack() {
						@Override
		                public void HttpSuccess(String result) {
							Log.i("GameLog", "进入游戏成功:" + result);
		                }

						@Override
		                public void HttpFail(int errCode) {
							Log.i("GameLog", "进入游戏失败:" + errCode);
						}
		            });
			    } catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	 }
	 
	 public static void biLevelUp(final JSONObject json) {
		 mContext.runOnUiThread(new Runnable() {
			 @Override
			 public void run() {
				 try {
					 // level must be an integer. The SDK's success or failure is only logged.
					 String serverId = json.getString("serverId");
					 String roleName = json.getString("roleName");
					 int level = json.getInt("level");
					 SDKInstace.MemberLevelUp(serverId, roleName, level, new HttpDataCallBack() {
						 @Override
			             public void HttpSuccess(String result) {
							 Log.i("GameLog", "角色升级成功:" + result);
						 }
						 
						 @Override
						 public void HttpFail(int errCode) {
							 Log.i("GameLog", "角色升级失败:" + errCode);
						 }
					 });
				 } catch(Exception e){
	                e.printStackTrace();
				 }
			 }
		 });
	 }
}
