/*
 * Stand-in for com.umeng.socialize.media.UMImage of the umeng sharing SDK (not served by any
 * registry): an image to share, a drawable resource or an image URL. Nothing is loaded.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
	private int resId;
	private String url;

	public UMImage(Context context, int resId) {
		this.resId = resId;
	}

	public UMImage(Context context, String url) {
		this.url = url;
	}
}
