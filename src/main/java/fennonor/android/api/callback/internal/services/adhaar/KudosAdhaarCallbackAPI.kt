/*
 * Runs the Aadhaar captcha request on a background coroutine and hands the outcome to a
 * caller-supplied callback. The request runs in a scope built from a new Job and the provider's
 * default dispatcher, then switches to the main dispatcher to deliver the result.
 */
package fennonor.android.api.callback.internal.services.adhaar

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import fennonor.android.api.KudosAPIResult
import fennonor.android.api.callback.internal.services.coroutine.DispatcherProvider
import fennonor.android.api.callback.result.KudosApiResultCallback
import fennonor.android.api.callback.services.AdhaarCallbackAPI
import fennonor.android.api.model.adhaarxml.OfflineAdhaarXml
import fennonor.android.api.service.AdhaarAPI

/**
 * Callback-based access to the Aadhaar service; results are delivered on the main thread.
 */
internal class KudosAdhaarCallbackAPI(
    private val adhaarService: AdhaarAPI,
    private val dispatcherProvider: DispatcherProvider
) : AdhaarCallbackAPI {

    /**
     * Reading coroutineContext here during construction works because its getter has no backing
     * field and only needs dispatcherProvider, which is already set.
     */
    private val scope = CoroutineScope(coroutineContext)

    /**
     * Each read creates a new Job, but it is read only once, when scope is built.
     */
    private val coroutineContext: CoroutineContext
        get() = Job() + dispatcherProvider.default

    override fun getAdhaarCaptcha(apiResultCallback: KudosApiResultCallback<OfflineAdhaarXml>) {
        scope.launch {
            val result = adhaarService.getAdhaarCaptcha()
            // Because the callback runs on the main dispatcher, callers may update UI directly
            // from onSuccess or onFailure.
            withContext(Dispatchers.Main) {
                when (result) {
                    is KudosAPIResult.Failure -> apiResultCallback.onFailure(result.exception)
                    is KudosAPIResult.Success -> apiResultCallback.onSuccess(result.data)
                }
            }
        }
    }
}
