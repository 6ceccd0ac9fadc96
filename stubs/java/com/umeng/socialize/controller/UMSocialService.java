/*
 * Stand-in for com.umeng.socialize.controller.UMSocialService of the umeng sharing SDK (not served
 * by any registry): keeps what is to be shared, and openShare shows a plain panel (a list dialog)
 * of the platforms added with addToSocialSDK or getConfig().setSsoHandler; tapping one just closes
 * it. Nothing leaves the machine.
 */
package com.umeng.socialize.controller;

import java.util.LinkedHashSet;
import java.util.Set;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();
	private String shareContent;
	private String entityName;
	private UMImage shareImage;
	private final Set<UMediaObject> shareMedia = new LinkedHashSet<UMediaObject>();

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}

	public void setShareMedia(UMediaObject media) {
		shareMedia.add(media);
	}

	public SocializeConfig getConfig() {
		return config;
	}

	public void openShare(Activity activity, boolean forceShowPanel) {
		Set<String> names = new LinkedHashSet<String>(UMSsoHandler.getAddedPlatforms());
		names.addAll(config.platforms);
		new AlertDialog.Builder(activity).setTitle("分享到")
				.setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}
}
