/*
 * Stand-in for com.umeng.socialize.media.QQShareContent of the umeng sharing SDK (not served by
 * any registry): what to share to QQ friends.
 */
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
