/*
 * Static entry points for finding service implementations through ServiceLocator, keyed by
 * interface class and optionally by name. getService prefers an implementation registered under a
 * reserved default key; otherwise it accepts a lone registered implementation. getServices returns
 * them all. callService invokes a named function-style service and picks the function interface
 * from the number of arguments it gets, so a service must be registered under the interface that
 * matches the call's arity.
 */
package com.kwai.component.serviceloader;

import com.kwai.component.serviceloader.exception.DefaultServiceException;
import com.kwai.component.serviceloader.function.Function1;
import com.kwai.component.serviceloader.function.Function2;
import com.kwai.component.serviceloader.function.Function3;
import com.kwai.component.serviceloader.function.Function4;
import com.kwai.component.serviceloader.function.Function5;
import com.kwai.component.serviceloader.function.Function6;
import com.kwai.component.serviceloader.function.Function7;
import com.kwai.component.serviceloader.function.Function8;
import com.kwai.component.serviceloader.function.Function9;
import com.kwai.component.serviceloader.function.ServiceApi;
import com.kwai.component.serviceloader.function.VarargsFunction;
import com.kwai.component.serviceloader.core.ServiceLocator;
import com.kwai.component.serviceloader.util.Logger2;

import java.util.List;

/**
 * 发现服务级接口
 */
public class ServiceLoaderFacade {

    /**
     * Resolution order: the default-key entry comes first; if there is none, the full list
     * decides. Exactly one implementation is returned. Two or more are reported through Logger2
     * and give null, as zero does, so callers must handle null.
     */
    public static <I> I getService(Class<I> service) {
        I defaultImpl = ServiceLocator.of(service).get("_service_default_key");
        if (defaultImpl != null) return defaultImpl;

        List<I> services = getServices(service);
        if (services.size() == 1) {
            return services.get(0);
        }
        if (services.size() > 1) {
            Logger2.error(DefaultServiceException.foundMoreThanOneImpl(service));
        }
        return null;
    }

    /**
     * Looks up by name only, with no fallback to the default key or the list.
     */
    public static <I> I getNamedService(Class<I> service, String serviceName) {
        return ServiceLocator.of(service).get(serviceName);
    }

    /**
     * The unchecked cast trusts the locator to hold only implementations of this interface.
     */
    public static <I> List<I> getServices(Class<I> service) {
        return (List<I>) ServiceLocator.of(service).getAll();
    }

    /**
     * Example: callService("x", a, b) has two arguments, so it fetches the Function2 named x and
     * returns apply(a, b). Ten or more arguments go as one array to a VarargsFunction. If the
     * lookup returns null, invoking on it throws NullPointerException. The cast to T is unchecked,
     * so a wrong result type fails at the caller's assignment.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> T callService(String serviceName, Object... args) {
        switch (args.length) {
            case 0:
                return (T) getNamedService(ServiceApi.class, serviceName).call();

            case 1:
                return (T) getNamedService(Function1.class, serviceName).apply(args[0]);

            case 2:
                return (T) getNamedService(Function2.class, serviceName).apply(args[0], args[1]);

            case 3:
                return (T) getNamedService(Function3.class, serviceName).apply(args[0], args[1], args[2]);

            case 4:
                return (T) getNamedService(Function4.class, serviceName).apply(args[0], args[1], args[2], args[3]);

            case 5:
                return (T) getNamedService(Function5.class, serviceName).apply(args[0], args[1], args[2], args[3],
                        args[4]);

            case 6:
                return (T) getNamedService(Function6.class, serviceName).apply(args[0], args[1], args[2], args[3],
                        args[4], args[5]);

            case 7:
                return (T) getNamedService(Function7.class, serviceName).apply(args[0], args[1], args[2], args[3],
                        args[4], args[5], args[6]);

            case 8:
                return (T) getNamedService(Function8.class, serviceName).apply(args[0], args[1], args[2], args[3],
                        args[4], args[5], args[6], args[7]);

            case 9:
                return (T) getNamedService(Function9.class, serviceName).apply(args[0], args[1], args[2], args[3],
                        args[4], args[5], args[6], args[7], args[8]);
            default:
                return (T) getNamedService(VarargsFunction.class, serviceName).apply(args);
        }
    }
}
