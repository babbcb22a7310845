/*
 * Holds the process-wide InstanceProvider, set at class load to the default provider; nothing in
 * this class reassigns it.
 */
package com.kwai.component.serviceloader;

import com.kwai.component.serviceloader.provider.DefaultInstanceProvider;
import com.kwai.component.serviceloader.provider.InstanceProvider;

public class ServiceFactoryHolder {

    private static InstanceProvider factory = DefaultInstanceProvider.instance;

    public static InstanceProvider getFactory() {
        return factory;
    }
}
