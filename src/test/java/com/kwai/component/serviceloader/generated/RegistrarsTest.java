/*
 * Runs the account and app registrars, then checks that the facade resolves UserTokenProvider and
 * ChannelService to the app's implementations. Both registrars run before either lookup.
 */
package com.kwai.component.serviceloader.generated;

import static org.junit.Assert.assertTrue;

import com.kwai.account.spi.ChannelService;
import com.kwai.account.spi.UserTokenProvider;
import com.kwai.bigshot.account.AccountServiceImpl;
import com.kwai.bigshot.channel.ReleaseChannelProvider;
import com.kwai.component.serviceloader.ServiceLoaderFacade;
import com.kwai.component.serviceloader.generated.registry.AccountServiceRegistrar;
import com.kwai.component.serviceloader.generated.registry.AppServiceRegistrar;

import org.junit.Test;

/** The generated registrars bind the app's implementations, and the facade hands them out. */
public class RegistrarsTest {

    @Test
    public void registeredServicesResolveToTheAppClasses() {
        AccountServiceRegistrar.register();
        AppServiceRegistrar.register();

        // The instanceof checks would also pass for subclasses of these implementations.
        assertTrue(ServiceLoaderFacade.getService(UserTokenProvider.class) instanceof AccountServiceImpl);
        assertTrue(ServiceLoaderFacade.getService(ChannelService.class) instanceof ReleaseChannelProvider);
    }
}
