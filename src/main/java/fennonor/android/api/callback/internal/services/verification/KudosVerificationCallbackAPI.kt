/*
 * Wraps VerificationAPI in a callback style for three requests: PAN verification, CKYC download
 * and CKYC search. Each method launches a coroutine in one shared scope and fetches the service
 * result on the provider's default dispatcher. It then switches to Dispatchers.Main to hand the
 * caller's callback either the exception or the data. The scope is created once during
 * construction, so every request runs under its single Job.
 */
package fennonor.android.api.callback.internal.services.verification

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import fennonor.android.api.KudosAPIResult
import fennonor.android.api.callback.internal.services.coroutine.DispatcherProvider
import fennonor.android.api.callback.result.KudosApiResultCallback
import fennonor.android.api.callback.services.VerificationCallbackAPI
import fennonor.android.api.model.ckyc.ckycdownloadjson.CKYCDownload
import fennonor.android.api.model.ckyc.ckycdownloadjson.CKYCDownloadResponse
import fennonor.android.api.model.ckyc.ckycsearch.CKYCSearch
import fennonor.android.api.model.ckyc.ckycsearch.CKYCSearchResponse
import fennonor.android.api.model.panverification.PanVerificationNumber
import fennonor.android.api.model.panverification.PanVerificationResponse
import fennonor.android.api.service.VerificationAPI

class KudosVerificationCallbackAPI(
    internal val verificationService: VerificationAPI,
    private val dispatcherProvider: DispatcherProvider
) : VerificationCallbackAPI {

    // Requests run on the default dispatcher; callbacks are delivered on the main thread
    private val scope = CoroutineScope(coroutineContext)

    /**
     * This getter has no backing field, so it is evaluated when scope reads it during
     * construction, even though it is declared later. It reads only a constructor parameter, which
     * is already set. Each read makes a new Job, but scope reads it just once.
     */
    private val coroutineContext: CoroutineContext
        get() = Job() + dispatcherProvider.default

    override fun verifyPan(
        panVerificationNumber: PanVerificationNumber,
        apiResultCallback: KudosApiResultCallback<PanVerificationResponse>
    ) {
        // launch returns at once, so the callback fires later; the caller gets no result when this
        // method returns.
        scope.launch {
            val result = verificationService.verifyPan(panVerificationNumber)
            withContext(Dispatchers.Main) {
                // Failure passes only its exception and Success only its data, so callbacks never
                // see the result wrapper.
                when (result) {
                    is KudosAPIResult.Failure -> apiResultCallback.onFailure(result.exception)
                    is KudosAPIResult.Success -> apiResultCallback.onSuccess(result.data)
                }
            }
        }
    }

    override fun downloadCkyc(
        ckycDownload: CKYCDownload,
        apiResultCallback: KudosApiResultCallback<CKYCDownloadResponse>
    ) {
        // This uses the same pattern as verifyPan for a CKYC download.
        scope.launch {
            val result = verificationService.downloadCkyc(ckycDownload)
            withContext(Dispatchers.Main) {
                when (result) {
                    is KudosAPIResult.Failure -> apiResultCallback.onFailure(result.exception)
                    is KudosAPIResult.Success -> apiResultCallback.onSuccess(result.data)
                }
            }
        }
    }

    override fun searchCkyc(
        ckycSearch: CKYCSearch,
        apiResultCallback: KudosApiResultCallback<CKYCSearchResponse>
    ) {
        // This uses the same pattern for a CKYC search.
        scope.launch {
            val result = verificationService.searchCkyc(ckycSearch)
            withContext(Dispatchers.Main) {
                when (result) {
                    is KudosAPIResult.Failure -> apiResultCallback.onFailure(result.exception)
                    is KudosAPIResult.Success -> apiResultCallback.onSuccess(result.data)
                }
            }
        }
    }

}
