package com.umeng.socialize.media;

import android.app.Activity;

/**
 * A stand-in for the Umeng share SDK's WBShareCallBackActivity (not served): the Sina Weibo
 * callback screen. With no Weibo client behind it, it is a plain activity.
 */
public class WBShareCallBackActivity extends Activity {
}
