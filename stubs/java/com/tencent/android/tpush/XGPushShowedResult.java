/* Stand-in for the XG Push SDK's "notification shown" result (see XGPushBaseReceiver). */
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
