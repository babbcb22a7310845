/*
 * Binds implementations straight through ServiceLocator.bind and reads them back through
 * ServiceLoaderFacade. Greeter has two implementations, so getService has to pick one. Lonely has
 * none, and HostApi is a ServiceApi whose call result callService hands back.
 */
package com.kwai.component.serviceloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.kwai.component.serviceloader.core.ServiceLocator;
import com.kwai.component.serviceloader.function.ServiceApi;

import org.junit.Test;

/** Lookups through the facade over bindings made as the generated registrars make them. */
public class ServiceLoaderFacadeTest {

    public interface Greeter {
        String greet();
    }

    public static class Hello implements Greeter {
        public String greet() {
            return "hello";
        }
    }

    public static class Hi implements Greeter {
        public String greet() {
            return "hi";
        }
    }

    public static class HostApi implements ServiceApi<String> {
        public String call() {
            return "127.0.0.1";
        }
    }

    public interface Lonely {
    }

    @Test
    public void defaultKeyWinsAndSingletonsAreShared() {
        // Hello is bound with true as the last argument and Hi with false; the assertSame below
        // shows one Hello instance being shared across keys.
        ServiceLocator.bind(Greeter.class, Hello.class.getName(), Hello.class, true);
        ServiceLocator.bind(Greeter.class, Hi.class.getName(), Hi.class, false);
        // Two implementations and no default: nothing is picked, both are listed.
        assertNull(ServiceLoaderFacade.getService(Greeter.class));
        assertEquals(2, ServiceLoaderFacade.getServices(Greeter.class).size());

        // Binding under _service_default_key is what lets getService resolve, and getServices
        // still counts two, so the default binding isn't listed as a third implementation.
        ServiceLocator.bind(Greeter.class, "_service_default_key", Hello.class, true);
        Greeter g = ServiceLoaderFacade.getService(Greeter.class);
        assertEquals("hello", g.greet());
        // Bound under two keys, one singleton instance.
        assertSame(g, ServiceLoaderFacade.getNamedService(Greeter.class, Hello.class.getName()));
        assertEquals(2, ServiceLoaderFacade.getServices(Greeter.class).size());
        assertEquals("hi", ServiceLoaderFacade.getNamedService(Greeter.class, Hi.class.getName()).greet());
        // An interface with no bindings gives null rather than an exception.
        assertNull(ServiceLoaderFacade.getService(Lonely.class));
    }

    @Test
    public void callServiceByName() {
        // The binding is made under ServiceApi.class, and callService with that key name returns
        // the bound class's call() result; the String type witness fixes the generic return type.
        ServiceLocator.bind(ServiceApi.class, "service_host_method", HostApi.class, true);
        assertEquals("127.0.0.1", ServiceLoaderFacade.<String>callService("service_host_method"));
    }
}
