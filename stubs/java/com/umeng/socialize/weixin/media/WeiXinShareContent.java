/*
 * Stand-in for com.umeng.socialize.weixin.media.WeiXinShareContent of the umeng sharing SDK (not
 * served by any registry): what to share to a WeChat friend.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
