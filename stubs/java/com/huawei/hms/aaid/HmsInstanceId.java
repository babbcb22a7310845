/*
 * Stand-in for Huawei Mobile Services (not served by Maven Central). A push token needs HMS Core
 * on the device and Huawei's servers: without HMS (as here) getToken fails with the SDK's
 * "service missing" status; with it, the token can't be fetched from this stand-in either.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    public static final int SERVICE_MISSING = 907135000;
    public static final int SERVICE_UNAVAILABLE = 907135001;

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) != HuaweiApiAvailability.SUCCESS) {
            throw new ApiException(SERVICE_MISSING, "HMS Core is not installed");
        }
        throw new ApiException(SERVICE_UNAVAILABLE, "HMS push tokens are not available for app " + appId);
    }
}
