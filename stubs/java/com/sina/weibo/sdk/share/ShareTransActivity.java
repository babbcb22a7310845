/* Stand-in for the Sina Weibo SDK (not served by any registry): the SDK's screen between the app and the
 * client while a share is sent; the stand-in never starts it (without the client a share fails at once). */
package com.sina.weibo.sdk.share;

import android.app.Activity;

public class ShareTransActivity extends Activity {
}
