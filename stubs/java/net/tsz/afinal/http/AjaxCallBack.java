/*
 * Stand-in for net.tsz.afinal.http.AjaxCallBack of the afinal library (not served by any registry):
 * the answer of a FinalHttp.post, delivered on the main thread. The app overrides both methods and
 * calls super, so both do nothing here.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	/** t is the response body as a String. */
	public void onSuccess(T t) {
	}

	/** errorNo is the HTTP status (0 when no answer came), strMsg a short description. */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
