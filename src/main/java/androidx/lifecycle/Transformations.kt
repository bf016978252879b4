@file:JvmName("Transformations")

package androidx.lifecycle

import androidx.annotation.CheckResult
import androidx.annotation.MainThread
import androidx.arch.core.util.Function

/**
 * Returns a [LiveData] mapped from the input [LiveData] by applying
 * [transform] to each value set on input LiveData.
 *
 * This method is analogous to [io.reactivex.Observable.map].
 *
 * `transform` will be executed on the main thread.
 *
 * Here is an example mapping a simple `User` struct in a database to a `LiveData` holding the
 * user's full name:
 * <pre>
 * LiveData<String> userName = Transformations.map(userLiveData, user -> {
 *     return user.firstName + " " + user.lastName;
 * });
 * </pre>
 * @see .switchMap
 */
@JvmName("map")
@CheckResult
@MainThread
fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    // Copies an already set source value at once, so the result holds a value before any observer
    // attaches.
    if (isInitialized) {
        result.value = transform(this.value as X)
    }
    result.addSource(this@map) { x -> result.value = transform(x) }
    return result
}

/**
 * Returns a [LiveData] mapped from the input `source` [LiveData] by applying
 * `switchMapFunction` to each value set on `source`.
 *
 * The returned LiveData delegates to the most recent LiveData created by calling
 * `switchMapFunction` with the most recent value set to `source`, without changing the reference.
 * In this way, `switchMapFunction` can change the 'backing' LiveData transparently to any observer.
 *
 *
 *
 * This method is analogous to [io.reactivex.Observable.switchMap].
 *
 * `switchMapFunction` will be executed on the main thread.
 *
 * Here is an example class that holds a typed-in name of a user
 * `String` (such as from an `EditText`) in a [MutableLiveData] and
 * returns a `LiveData` containing a List of `User` objects for users that have
 * that name. It populates that `LiveData` by requerying a repository-pattern object
 * each time the typed name changes.
 *
 * This `ViewModel` would permit the observing UI to update "live" as the user ID text
 * changes.
 * <pre>
 * class UserViewModel extends AndroidViewModel {
 * LiveData<List<String>> getUsers() {
 * return mUsers;
 * }
 *
 * private final MutableLiveData<String> mNameQueryString = new MutableLiveData();
 *
 * private final LiveData<List<User>> mUsers = Transformations.switchMap(mUserNameString,
 * nameString -> {
 * if (nameString.isEmpty()) {
 * return emptyUsersLiveData();
 * }
 * return mRepository.getUsersWithNameLiveData(nameString);
 * });
 *
 * UserViewModel(Application app, Repository repository) {
 * super(app);
 * mRepository = repository;
 * }
 * }
 * </pre>
 *
 *
 * @see .map
 */
@JvmName("switchMap")
@CheckResult
@MainThread
fun <X, Y> LiveData<X>.switchMap(
        transform: (X) -> LiveData<Y>?): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    // The LiveData currently followed; null means none is followed.
    var mSource: LiveData<Y>? = null

    if (isInitialized) {
        // The LiveData built here is only read for its current value; a LiveData is subscribed to
        // only once the source callback runs transform again.
        val liveData = transform(value as X)
        if (liveData != null && liveData.isInitialized) {
            result.value = liveData.value
        }
    }
    result.addSource(this@switchMap) { x ->
        val newLiveData = transform(x)
        // Returning the same LiveData keeps the existing subscription rather than dropping and
        // re-adding it.
        if (mSource === newLiveData) {
            return@addSource
        }
        // Detaching the old LiveData first stops its later values from reaching result. A null
        // from transform leaves result holding its last value and following nothing.
        mSource?.let { result.removeSource(it) }
        mSource = newLiveData
        mSource?.let { result.addSource(it) { y -> result.value = y } }
    }
    return result
}


/**
 * HIDDEN keeps this in the compiled API for existing callers but makes it uncallable from Kotlin
 * source.
 */
@Deprecated(
    message = "Use kotlin functions, instead of outdated arch core Functions",
    level = DeprecationLevel.HIDDEN
)
@JvmName("map")
@CheckResult
@MainThread
@Suppress("DEPRECATION")
fun LiveData<Any?>.map(mapFunction: Function<Any?, Any?>): LiveData<Any?> {
    val result = MediatorLiveData<Any?>()
    // No initial value is copied; result stays unset until the source delivers.
    result.addSource(this@map) { x -> result.value = mapFunction.apply(x) }
    return result
}


@Deprecated(
    message = "Use kotlin functions, instead of outdated arch core Functions",
    level = DeprecationLevel.HIDDEN
)
@JvmName("switchMap")
@CheckResult
@MainThread
@Suppress("DEPRECATION")
fun LiveData<Any?>.switchMap(
    switchMapFunction: Function<Any?, LiveData<Any?>?>
): LiveData<Any?> {
    val result = MediatorLiveData<Any?>()


    result.addSource(this@switchMap, object : Observer<Any?> {
        // Holds the followed LiveData for this one subscription only.
        var liveData: LiveData<Any?>? = null

        override fun onChanged(value: Any?) {
            val newLiveData = switchMapFunction.apply(value)
            if (liveData === newLiveData) {
                return
            }
            liveData?.let {
                result.removeSource(it)
            }
            liveData = newLiveData
            liveData?.let {
                result.addSource(it) { y -> result.value = y }
            }
        }
    })
    return result
}

/**
 * Returns a `LiveData` that only emits a value set on the source `LiveData` when it differs
 * (by `equals`) from the value last emitted. The first value is always emitted; if the source
 * is already initialized, its current value is taken over at once.
 *
 * @see .map
 * @see .switchMap
 */
@JvmName("distinctUntilChanged")
@MainThread
@CheckResult
fun <X> LiveData<X>.distinctUntilChanged(): LiveData<X> {
    val outputLiveData = MediatorLiveData<X>()
    // Needed because a first value of null would otherwise equal the unset null and be dropped.
    var firstTime = true

    if (isInitialized) {
        outputLiveData.value = value
        firstTime = false
    }

    outputLiveData.addSource(this@distinctUntilChanged) { currentValue ->
        val previousValue = outputLiveData.value
        // Emits the first value, null to non-null, and non-null to any different value including
        // null; null to null is dropped. E.g. 1, 1, 2, null, null gives 1, 2, null.
        if (firstTime || previousValue == null && currentValue != null || (previousValue != null && previousValue != currentValue)) {
            firstTime = false
            outputLiveData.value = currentValue
        }
    }

    return outputLiveData
}
