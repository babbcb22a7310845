/*
 * Binds one implementation class to the token-provider interface twice, once under its class name
 * and once under the default key, so it is registered under either key.
 */
package com.kwai.component.serviceloader.generated.registry;

import com.kwai.component.serviceloader.core.ServiceLocator;

public class AccountServiceRegistrar {
    public static void register() {
        ServiceLocator.bind(com.kwai.account.spi.UserTokenProvider.class, "com.kwai.bigshot.account.AccountServiceImpl", com.kwai.bigshot.account.AccountServiceImpl.class, true);
        ServiceLocator.bind(com.kwai.account.spi.UserTokenProvider.class, "_service_default_key", com.kwai.bigshot.account.AccountServiceImpl.class, true);
    }
}
