package com.kwai.modules.log;

/**
 * 日志输出Facade，用于取代Log类
 */
public class LogFacade {
    /**
     * One process-wide instance. Every static method goes through its current logger.
     */
    private static LogFacade INSTANCE = new LogFacade();

    /**
     * DEFAULT is a separate FallbackLogger and is not affected by setLogger.
     */
    public static final Logger DEFAULT = new FallbackLogger();

    /**
     * Until setLogger is called, output goes to a LogcatLogger, which logs only in debug builds.
     */
    private Logger logger = new LogcatLogger();

    private LogFacade() {
    }

    static LogFacade getInstance() {
        return INSTANCE;
    }

    private LogFacade setTag(String tag) {
        getLogger().setTag(tag);
        return this;
    }

    private void assignLogger(Logger newLogger) {
        // Rejecting null means the static methods never dereference a null logger.
        if (newLogger == null) {
            throw new NullPointerException();
        }
        logger = newLogger;
    }

    private Logger getLogger() {
        return logger;
    }


    /**
     * 自定义Logger
     *
     * @param newLogger 自定义的Logger
     */
    public static void setLogger(Logger newLogger) {
        getInstance().assignLogger(newLogger);
    }

    /**
     * The tag is stored on the current logger for this thread only. Log on the returned logger
     * right away and on the same thread, or whatever logs next there takes the tag. If setLogger
     * runs in between, the tag stays on the old logger.
     */
    public static Logger withTag(String tag) {
        return getInstance().setTag(tag).getLogger();
    }

    /**
     * 调试信息输出，同时提供了format的功能，例如“profile %s+%d”
     *
     * @param content 调试信息
     * @param args    参数
     */
    public static void d(String content, Object... args) {
        getInstance().getLogger().d(content, args);
    }

    /**
     * @param throwable 异常
     */
    public static void d(Throwable throwable) {
        getInstance().getLogger().d(throwable);
    }

    /**
     * 带参数format的e
     *
     * @param throwable 异常
     * @param message   信息
     * @param args      参数
     */
    public static void e(Throwable throwable, String message, Object... args) {
        getInstance().getLogger().e(throwable, message, args);
    }

    /**
     * i
     *
     * @param message 信息
     * @param args    参数
     */
    public static void i(String message, Object... args) {
        getInstance().getLogger().i(message, args);
    }

    /**
     * w
     *
     * @param message 信息
     * @param args    参数
     */
    public static void w(String message, Object... args) {
        getInstance().getLogger().w(message, args);
    }

    /**
     * 不带参数format的w
     *
     * @param throwable 异常
     */
    public static void w(Throwable throwable) {
        getInstance().getLogger().w(throwable);
    }

    /**
     * 带参数format的e
     *
     * @param message 信息
     * @param args    参数
     */
    public static void e(String message, Object... args) {
        getInstance().getLogger().e(message, args);
    }

    /**
     * 不带参数format的e
     *
     * @param throwable   异常
     */
    public static void e(Throwable throwable) {
        getInstance().getLogger().e(throwable);
    }

    // --- added for H5: the filter list logs its load failures as LogFacade.error(throwable) ---
    /** The same as e(throwable). */
    public static void error(Throwable throwable) {
        e(throwable);
    }
}
