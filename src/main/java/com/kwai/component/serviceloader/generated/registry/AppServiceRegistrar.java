/*
 * Registers bindings for two interfaces with ServiceLocator, each under both the default key and
 * the implementation's class name. The final true argument is passed the same way on every call.
 */
package com.kwai.component.serviceloader.generated.registry;

import com.kwai.component.serviceloader.core.ServiceLocator;

public class AppServiceRegistrar {
    public static void register() {
        {
            // The surrounding braces only group the calls for one interface and declare no locals,
            // so they do not change behaviour.
            ServiceLocator.bind(com.kwai.account.spi.UmengIdProvider.class, "_service_default_key", com.kwai.bigshot.serviceimpl.UMengServiceImpl.class, true);
            ServiceLocator.bind(com.kwai.account.spi.UmengIdProvider.class, "com.kwai.bigshot.serviceimpl.UMengServiceImpl", com.kwai.bigshot.serviceimpl.UMengServiceImpl.class, true);
        }

        {
            ServiceLocator.bind(com.kwai.account.spi.ChannelService.class, "_service_default_key", com.kwai.bigshot.channel.ReleaseChannelProvider.class, true);
            ServiceLocator.bind(com.kwai.account.spi.ChannelService.class, "com.kwai.bigshot.channel.ReleaseChannelProvider", com.kwai.bigshot.channel.ReleaseChannelProvider.class, true);
        }
    }
}
