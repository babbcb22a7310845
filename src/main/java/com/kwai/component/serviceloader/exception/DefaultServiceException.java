package com.kwai.component.serviceloader.exception;

/**
 * Raised (and logged) when the service loader can't pick an implementation.
 */
public class DefaultServiceException extends RuntimeException {

    public DefaultServiceException(String message) {
        super(message);
    }

    public static DefaultServiceException foundMoreThanOneImpl(Class<?> service) {
        return new DefaultServiceException("found more than one implementation of " + service.getName()
                + "; bind one under the default key or look it up by name");
    }
}
