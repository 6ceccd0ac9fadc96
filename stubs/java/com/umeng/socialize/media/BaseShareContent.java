/*
 * Stand-in for the share content of one platform in the umeng sharing SDK (not served by any
 * registry): the text, title, image and link that QQShareContent, WeiXinShareContent and
 * CircleShareContent hold. Nothing is sent anywhere.
 */
package com.umeng.socialize.media;

public class BaseShareContent implements UMediaObject {
	private String shareContent;
	private String title;
	private UMImage shareImage;
	private String targetUrl;

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
