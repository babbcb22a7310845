package androidx.lifecycle

/**
 * 非粘性消息类
 *
 * 通过[observe]、[observeForever]注册的观察者会跳过注册时`LiveData`已有的值，只接收之后的新值。
 *
 * 实现策略：
 * 注册时如果`LiveData.getVersion()`大于-1（已经有值），则跳过下一次回调。
 *
 *
 *----
 * Non-sticky LiveData
 *
 * Observers registered through [observe] or [observeForever] skip the value the LiveData already holds
 * at registration time and only receive later values.
 *
 * Implementation strategy:
 * On registration, if LiveData's version is greater than -1 (a value is already set), the next callback is skipped.
 *
 */
open class NonStickyLiveData<T> : LiveData<T>() {
    private val wrappers = HashMap<Observer<in T>, Observer<in T>>()

    /**
     * Returns the base version unchanged; a value of -1 means no value has been set yet.
     */
    protected override fun getVersion(): Int {
        return super.getVersion()
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A version above -1 means a value is already held. The wrapper then drops the first
        // callback, which is the replay of that held value.
        val wrapper = ObserverWrapper(observer, getVersion() > -1)
        wrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.remove(observer)
        if (wrapper == null) wrappers.values.remove(observer)
        val registered: Observer<in T> = wrapper ?: observer
        super.removeObserver(registered)
    }

    /**
     * 观察消息粘性，在任意时间点观察事件
     *
     * Observe message stickiness, observe events at any time point
     *
     * @param owner 生命周期所有者
     * @param observer 观察者
     */
    fun observeSticky(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
    }

    override fun observeForever(observer: Observer<in T>) {
        // Same rule as observe: the first delivery after registering is dropped when a value
        // already exists.
        val wrapper = ObserverWrapper(observer, getVersion() > -1)
        wrappers[observer] = wrapper
        super.observeForever(wrapper)
    }

    /**
     * 永久观察者
     *
     * 任意时间观察是否有事件
     *
     * Observes events at any time, including a value that is already set
     */
    fun observeForeverSticky(observer: Observer<in T>) {
        super.observeForever(observer)
    }

    /**
     * Each registration gets its own wrapper and flag, so at most one event is skipped per
     * registration.
     */
    private inner class ObserverWrapper<T>(
        private val observer: Observer<in T>,
        private var preventNextEvent: Boolean = false
    ): Observer<T> {
        override fun onChanged(t: T) {
            if (preventNextEvent) {
                // The flag is cleared before returning, so every later value reaches the observer.
                preventNextEvent = false
                return
            }

            observer.onChanged(t)
        }
    }
}
