package androidx.lifecycle

/**
 * [NonStickyLiveData] whose value can be set from outside, as [MutableLiveData] does for [LiveData].
 */
class NonStickyMutableLiveData<T> : NonStickyLiveData<T>() {

    public override fun postValue(value: T) {
        super.postValue(value)
    }

    public override fun setValue(value: T) {
        super.setValue(value)
    }
}
