/*
 * Feeds a ListLiveData from a reactive-streams Publisher of ListHolder batches. When the LiveData
 * gains an observer, a subscriber is created and subscribed, and each batch it receives is merged
 * into the current list. The active flag gates this: setActive(true) must come before observers
 * arrive, or no subscription is made, and completion or an error resets it to false. The
 * subscriber field holds the current subscriber, which onInactive takes out and cancels. A
 * finishing subscriber clears that field only if it is still the current one.
 */
package com.velbeno.gifshow.base.livedata

import androidx.arch.core.executor.ArchTaskExecutor
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.atomic.AtomicReference

/*
 * Bridge to convert a reactive-streams `Publisher` to `ListLiveData`.
 *
 * PublisherLiveData 是LiveData的子类。
 */

object ListLiveDataReactiveStreams {

    class PublisherLiveData<T> : ListLiveData<T>() {

        /**
         * 订阅者LiveDataSubscriber，持有上游事件Publisher的【订阅令牌】
         */
        inner class LiveDataSubscriber : AtomicReference<Subscription>(), Subscriber<com.velbeno.gifshow.base.livedata.ListHolder<T>> {

            /**
             * Keeps only the first subscription and requests an unbounded number of items. Any
             * later subscription is cancelled.
             */
            override fun onSubscribe(s: Subscription) {
                if (compareAndSet(null, s)) {
                    s.request(Long.MAX_VALUE)
                } else {
                    s.cancel()
                }
            }

            /**
             * 桥接本身就是个订阅者，把事件扔给自身后，往自己的LiveData的value里设置数据，并触发LiveData的流动
             */
            override fun onNext(item: com.velbeno.gifshow.base.livedata.ListHolder<T>) {
                // merge ends in setValue, so the publisher must emit on the main thread.
                merge(item)
            }

            override fun onError(ex: Throwable) {
                setActive(false)
                subscriberRef().compareAndSet(this, null)
                // The error is rethrown on the main thread, so it crashes there instead of being
                // lost on the publisher's thread.
                ArchTaskExecutor.getInstance().executeOnMainThread {
                    throw RuntimeException("ListLiveData does not handle errors. Errors from publishers should be handled upstream and propagated as state", ex)
                }
            }

            override fun onComplete() {
                setActive(false)
                subscriberRef().compareAndSet(this, null)
            }

            /**
             * 用来取消上游通道的订阅的方法
             */
            fun cancelSubscription() {
                get()?.cancel()
            }

        }

        private var subscriber: AtomicReference<LiveDataSubscriber> = AtomicReference()
        private var active = false

        /**
         * 被绑定的上游事件Publisher
         */
        private var publisher: Publisher<com.velbeno.gifshow.base.livedata.ListHolder<T>>? = null

        fun setActive(active: Boolean){
            this.active = active
        }

        /**
         * 获取订阅者LiveDataSubscriber，持有上游事件Publisher的【订阅令牌】，主要对比他是否是同一个，实现 data dispatch
         */
        fun subscriberRef() = subscriber

        override fun onActive() {
            super.onActive()
            //如果此时处于关闭状态，则不创建订阅者，不发送订阅请求
            if (!active) return
            val liveDataSubscriber = LiveDataSubscriber()
            subscriber.set(liveDataSubscriber)
            publisher?.subscribe( liveDataSubscriber )  //订阅上游的事件源
        }

        override fun onInactive() {
            super.onInactive()
            val andSet = subscriber.getAndSet(null)
            andSet?.cancelSubscription()
        }

    }
}
