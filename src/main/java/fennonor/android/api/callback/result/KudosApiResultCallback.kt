/*
 * Receives one asynchronous result: onSuccess with the typed value, or onFailure with the error.
 */
package fennonor.android.api.callback.result

interface KudosApiResultCallback<T : Any> {
    fun onSuccess(result: T)

    fun onFailure(failure: Throwable)
}
