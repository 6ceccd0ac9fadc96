/*
 * Stand-in for com.umeng.socialize.weixin.media.CircleShareContent of the umeng sharing SDK (not
 * served by any registry): what to share to WeChat Moments.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
