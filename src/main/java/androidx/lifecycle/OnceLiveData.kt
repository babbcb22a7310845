package androidx.lifecycle

/**
 * 单次事件
 *
 * 这个类和[NonStickyLiveData]有点像，但是也有点不像。
 *
 * 通常可以看作当一次事件消费完毕后，[OnceLiveData]自身也就失去了作用。
 *
 * 当`observer`被调用后，就会调用`LiveData.removeObserver()`，使当前`observer`永远不会收到通知。
 *
 *
 *----
 * Single event
 *
 * This class is a bit like NonStickyLiveData, but it's a little different.
 *
 * Usually, when the consumption of an event is completed, [OnceLiveData] itself will lose its function.
 *
 * After the observer is called, LiveData.removeObserver() will be called, so that the current observer
 * will never receive a notification again.
 *
 */
open class OnceLiveData<T> : LiveData<T>() {
    private val wrappers = HashMap<Observer<in T>, Observer<in T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = OnceObserver(observer)
        wrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = OnceObserver(observer)
        wrappers[observer] = wrapper
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        wrappers.values.remove(observer)
        val registered: Observer<in T> = wrappers.remove(observer) ?: observer
        super.removeObserver(registered)
    }

    /**
     * Delivers at most one value per registration, then unregisters itself.
     */
    inner class OnceObserver(private val observer: Observer<in T>): Observer<T> {
        override fun onChanged(t: T) {
            observer.onChanged(t)
            // This removes the wrapper that was registered. Removal runs only after the inner
            // callback returns.
            removeObserver(this)
        }
    }
}
