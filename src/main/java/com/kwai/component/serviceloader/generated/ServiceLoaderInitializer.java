/*
 * Runs the three generated registrars one after another, account first, then network, then app, so
 * that the bindings each one declares reach ServiceLocator.
 */
package com.kwai.component.serviceloader.generated;

import com.kwai.component.serviceloader.generated.registry.AppServiceRegistrar;
import com.kwai.component.serviceloader.generated.registry.AccountServiceRegistrar;
import com.kwai.component.serviceloader.generated.registry.NetServiceRegistrar;

public class ServiceLoaderInitializer {
    public static void init() {
        AccountServiceRegistrar.register();
        NetServiceRegistrar.register();
        AppServiceRegistrar.register();
    }
}
