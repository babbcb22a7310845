/*
 * A minimal optional: fromNullable maps null to one shared Absent and anything else to a Present,
 * and or() supplies a fallback. Both variants require a non-null default through Preconditions2.
 */
package com.kwai.logger.utils;

/**
 * An immutable wrapper for a nullable reference.
 */
public abstract class Optional2<T> {

    public static <T> Optional2<T> absent() {
        return Absent.getInstance();
    }

    public static <T> Optional2<T> fromNullable(T value) {
        return (value == null) ? Optional2.<T>absent() : new Present<T>(value);
    }

    public abstract T or(T defaultValue);

    public static class Present<T> extends Optional2<T> {

        private final T reference;

        Present(T reference) {
            this.reference = reference;
        }

        @Override
        public T or(T defaultValue) {
            // The default is checked even though it is not returned, so or(null) on a Present
            // throws in debug mode and only logs otherwise.
            Preconditions2.checkNotNull(defaultValue, "use Optional.orNull() instead of Optional.or(null)");
            return reference;
        }
    }

    public static class Absent<T> extends Optional2<T> {
        /**
         * One raw instance serves every type argument.
         */
        static final Absent INSTANCE = new Absent<>();

        static <T> Optional2<T> getInstance() {
            return INSTANCE;
        }

        @Override
        public T or(T defaultValue) {
            // In release mode a null default is logged and returned as null.
            return Preconditions2.checkNotNull(defaultValue,"use Optional.orNull() instead of Optional.or(null)");
        }

    }

}
