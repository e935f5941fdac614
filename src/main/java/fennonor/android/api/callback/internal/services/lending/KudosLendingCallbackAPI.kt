/*
 * Adapts the suspending LendingAPI to a callback style: each public method launches a coroutine on
 * one shared scope, calls the matching service method off the main thread, then switches to
 * Dispatchers.Main to pass the outcome to the caller's callback. The scope is built from a fresh
 * Job and the provider's default dispatcher. All four methods share it, so calls may run at the
 * same time. A result that is neither Failure nor Success reaches no callback.
 */
package fennonor.android.api.callback.internal.services.lending

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import fennonor.android.api.KudosAPIResult
import fennonor.android.api.callback.internal.services.coroutine.DispatcherProvider
import fennonor.android.api.callback.result.KudosApiResultCallback
import fennonor.android.api.callback.services.LendingCallbackAPI
import fennonor.android.api.model.ResponseObject
import fennonor.android.api.service.LendingAPI

class KudosLendingCallbackAPI(
    private val lendingService: LendingAPI,
    private val dispatcherProvider: DispatcherProvider
) : LendingCallbackAPI {

    /**
     * Built at construction; it can read dispatcherProvider here because Kotlin sets constructor
     * properties before running property initializers.
     */
    private val scope = CoroutineScope(getCoroutineContext())

    private fun getCoroutineContext(): CoroutineContext {
        // This is a plain Job, not a SupervisorJob, so an exception thrown inside one launched
        // block cancels this Job and with it every later launch on the scope.
        return Job() + dispatcherProvider.default
    }

    override fun makeLoanRequest(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    ) {
        scope.launch {
            val result = lendingService.makeLoanRequest(response)
            // Callbacks run on the main thread, so UI code in them needs no extra dispatch.
            withContext(Dispatchers.Main) {
                if (result is KudosAPIResult.Failure) {
                    apiResultCallback.onFailure(result.exception)
                } else if (result is KudosAPIResult.Success) {
                    apiResultCallback.onSuccess(result.data)
                }
            }
        }
    }

    override fun getBorrowerInfo(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    ) {
        scope.launch {
            val result = lendingService.getBorrowerInfo(response)
            withContext(Dispatchers.Main) {
                if (result is KudosAPIResult.Failure) {
                    apiResultCallback.onFailure(result.exception)
                } else if (result is KudosAPIResult.Success) {
                    apiResultCallback.onSuccess(result.data)
                }
            }
        }
    }

    override fun checkLoanStatus(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    ) {
        scope.launch {
            val result = lendingService.checkLoanStatus()
            withContext(Dispatchers.Main) {
                if (result is KudosAPIResult.Failure) {
                    apiResultCallback.onFailure(result.exception)
                } else if (result is KudosAPIResult.Success) {
                    apiResultCallback.onSuccess(result.data)
                }
            }
        }
    }

    override fun checkDocumentUploadStatus(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    ) {
        scope.launch {
            // Same flow as makeLoanRequest: the service's exception or data is forwarded
            // unchanged.
            val result = lendingService.checkDocumentUploadStatus(response)
            withContext(Dispatchers.Main) {
                if (result is KudosAPIResult.Failure) {
                    apiResultCallback.onFailure(result.exception)
                } else if (result is KudosAPIResult.Success) {
                    apiResultCallback.onSuccess(result.data)
                }
            }
        }
    }
}
