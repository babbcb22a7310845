/*
 * Registers bindings with ServiceLocator for three interfaces. One interface gets two different
 * implementations under distinct string keys. A crypto interface is bound only by class name. A
 * security interface is bound under both the default key and its class name.
 */
package com.kwai.component.serviceloader.generated.registry;

import com.kwai.component.serviceloader.core.ServiceLocator;

public class NetServiceRegistrar {
    public static void register() {
        {
            // Two different classes are bound to ServiceApi here under separate keys, and no
            // default-key binding for it appears in these registrars, so a lookup must name one of
            // these keys.
            ServiceLocator.bind(com.kwai.component.serviceloader.function.ServiceApi.class, "service_host_method", com.kwai.bigshot.net.ApiHostProvider.class, true);
            ServiceLocator.bind(com.kwai.component.serviceloader.function.ServiceApi.class, "api_type_method", com.kwai.bigshot.net.ApiTypeProvider.class, true);
        }

        {
            // Only the class-name key is bound for this interface; none of these registrars adds a
            // default-key entry for it.
            ServiceLocator.bind(com.kwai.account.spi.CryptoService.class, "com.drarotro.utils.crypt.EncryptHeaderProvider", com.drarotro.utils.crypt.EncryptHeaderProvider.class, true);
        }

        {
            ServiceLocator.bind(com.kwai.account.spi.SecuritySDKService.class, "_service_default_key", com.kwai.bigshot.serviceimpl.SecuritySDKServiceImpl.class, true);
            ServiceLocator.bind(com.kwai.account.spi.SecuritySDKService.class, "com.kwai.bigshot.serviceimpl.SecuritySDKServiceImpl", com.kwai.bigshot.serviceimpl.SecuritySDKServiceImpl.class, true);
        }
    }
}
