/*
 * Routes the app's log facade into Timber, keeping normal output silent and forwarding only
 * crash-report logs to the exception reporter. install sets a new logger on LogFacade, and
 * creating that logger plants two trees. One tree rejects every message, and the other passes only
 * messages at INFO or above that carry the tag CRASH_REPORT. The logger itself accepts every level
 * and tags each call with the popped tag, or with "TimberLogger" when none is set.
 */
package com.kwai.bigshot.log;

import android.util.Log;

import com.kwai.common.lang.StringUtils;
import com.kwai.modules.log.LogFacade;
import com.kwai.modules.log.Logger;
import com.drarotro.utils.bugly.CustomException;
import com.drarotro.utils.bugly.ExceptionReporter;

import java.util.regex.Pattern;

import timber.log.Timber;

public class AppLogger extends Logger {
    private static final Pattern STACK_SUFFIX_PATTERN = Pattern.compile("(\\$\\d+)+$");

    public static void install() {
        LogFacade.setLogger(new AppLogger());
    }

    /**
     * Planting happens in the constructor, so each AppLogger created adds another pair of trees to
     * Timber's shared forest.
     */
    AppLogger() {
        // disable TimberLog by default
        Timber.plant(new SilentTree(), new BuglyTree());
    }


    @Override
    public String popTag() {
        String tag = super.popTag();
        if (tag != null) {
            return tag;
        }
        return "TimberLogger";
    }

    @Override
    protected void println(LEVEL level, String tag, Throwable throwable, String msg, Object... args) {
        // The level's numeric value is passed on as the Android priority, which is what the trees
        // filter on.
        Timber.tag(tag).log(level.getLevel(), throwable, msg, args);
    }

    @Override
    protected boolean isLoggable(String tag, LEVEL level) {
        return true;
    }

    private static class SilentTree extends Timber.DebugTree {
        @Override
        protected boolean isLoggable(String tag, int level) {
            return false;
        }
    }


    public static class BuglyTree extends Timber.Tree {

        /**
         * 只处理 tag 为 CRASH_REPORT 且级别不低于 INFO 的日志。
         */
        @Override
        protected boolean isLoggable(String tag, int level) {

            // Example: a WARN message tagged CRASH_REPORT passes, while the same tag at DEBUG, or
            // any other tag at any level, is dropped.
            return level >= Log.INFO && StringUtils.equals("CRASH_REPORT", tag);
        }

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // isLoggable already requires INFO or above, so this check only repeats that guard for
            // the VERBOSE and DEBUG levels.
            if (priority != Log.VERBOSE && priority != Log.DEBUG) {
                //阻止VERBOSE和DEBUG的日志上报

                ExceptionReporter.reportException(new CustomException(message, t));
            }
        }

    }
}
