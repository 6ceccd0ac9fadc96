/*
 * Stand-in for cn.jpush.android.api.InstrumentedActivity of the JPush push SDK (not served by any
 * registry): a plain Activity (StartActivity's base).
 */
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
