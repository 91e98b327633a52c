package com.umeng.socialize.bean;

/**
 * A stand-in for the Umeng share SDK's SHARE_MEDIA (not served): the platforms the app names.
 */
public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, SINA, QQ
}
