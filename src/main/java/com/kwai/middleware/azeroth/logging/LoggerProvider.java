package com.kwai.middleware.azeroth.logging;

/**
 * Logger provider
 */
public interface LoggerProvider {

    /**
     * get logger
     * @return the logger
     */
    Logger2 getLogger();
}
