/*
 * Stand-in for com.umeng.socialize.media.UMediaObject of the umeng sharing SDK (not served by any
 * registry): what UMSocialService.setShareMedia takes (an image or a platform's share content).
 */
package com.umeng.socialize.media;

public interface UMediaObject {
}
