/*
 * Builds its value on the first call to get and caches it; create supplies the object and an
 * optional initializer prepares it.
 */
package com.smile.gifshow.annotation.lazy;

public abstract class Lazy2<T> {
    private Initializer<T> initializer;
    private T value;

    public void setInitializer(Initializer<T> initializer) {
        if (initializer == null) {
            return;
        }
        // Only one initializer may be set; a null argument is ignored and does not clear it.
        if (this.initializer != null) {
            throw new IllegalStateException("不能重复设置 initializer, " + initializer);
        }
        this.initializer = initializer;
    }

    public final synchronized T get() {
        if (value == null) {
            value = createValue();
        }
        return value;
    }

    public T createValue() {
        T result = create();
        // A result that is itself an Initializer initializes itself, and the stored initializer is
        // then not called.
        if (result instanceof Initializer) {
            ((Initializer) result).initialize(result);
        } else if (initializer != null) {
            initializer.initialize(result);
        }
        return result;
    }

    protected abstract T create();
}
