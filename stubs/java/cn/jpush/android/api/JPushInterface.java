/*
 * Stand-in for cn.jpush.android.api.JPushInterface of the JPush push SDK (not served by any
 * registry): reaches no push server. getRegistrationID gives this install's id, a random UUID made
 * once and kept in the SharedPreferences file "jpush_stub".
 */
package cn.jpush.android.api;

import java.util.UUID;

import android.content.Context;
import android.content.SharedPreferences;

public class JPushInterface {

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	public static String getRegistrationID(Context context) {
		SharedPreferences sp = context.getSharedPreferences("jpush_stub", Context.MODE_PRIVATE);
		String id = sp.getString("registration_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			sp.edit().putString("registration_id", id).commit();
		}
		return id;
	}
}
