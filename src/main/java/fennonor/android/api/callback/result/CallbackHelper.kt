package fennonor.android.api.callback.result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import fennonor.android.api.KudosAPIResult

/**
 * Runs [block] in this scope and delivers its result to [callback] on the main dispatcher.
 */
internal inline fun <T: Any> CoroutineScope.invokeCallbackWith(
    callback: KudosApiResultCallback<T>,
    crossinline block: suspend () -> KudosAPIResult<T>
) {
    this.launch {
        // An exception thrown here escapes launch, so neither callback is called.
        val result = block()
        // Both callbacks always run on Dispatchers.Main, wherever block itself ran.
        withContext(Dispatchers.Main) {
            when(result) {
                is KudosAPIResult.Failure -> callback.onFailure(result.exception)
                is KudosAPIResult.Success -> callback.onSuccess(result.data)
            }
        }
    }
}
