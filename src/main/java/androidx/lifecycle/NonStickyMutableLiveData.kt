package androidx.lifecycle

/**
 * A [NonStickyLiveData] whose holder sets the value: setValue and postValue are public, as
 * MutableLiveData makes them for LiveData.
 */
open class NonStickyMutableLiveData<T> : NonStickyLiveData<T>() {
    public override fun setValue(value: T) {
        super.setValue(value)
    }

    public override fun postValue(value: T) {
        super.postValue(value)
    }
}
