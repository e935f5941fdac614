/*
 * Declares callback-style identity checks with typed requests and responses: PAN verification,
 * CKYC search and CKYC download.
 */
package fennonor.android.api.callback.services

import fennonor.android.api.callback.result.KudosApiResultCallback
import fennonor.android.api.model.ckyc.ckycdownloadjson.CKYCDownload
import fennonor.android.api.model.ckyc.ckycdownloadjson.CKYCDownloadResponse
import fennonor.android.api.model.ckyc.ckycsearch.CKYCSearch
import fennonor.android.api.model.ckyc.ckycsearch.CKYCSearchResponse
import fennonor.android.api.model.panverification.PanVerificationNumber
import fennonor.android.api.model.panverification.PanVerificationResponse

interface VerificationCallbackAPI {
    /**
     * Unlike the ResponseObject-based services, each method here pairs a specific request model
     * with its own response type, so a mismatched payload fails to compile.
     */
    fun verifyPan(
        panVerificationNumber: PanVerificationNumber,
        apiResultCallback: KudosApiResultCallback<PanVerificationResponse>
    )

    /**
     * Search and download are separate calls with separate request and response models.
     */
    fun searchCkyc(
        ckycSearch: CKYCSearch,
        apiResultCallback: KudosApiResultCallback<CKYCSearchResponse>
    )

    fun downloadCkyc(
        ckycDownload: CKYCDownload,
        apiResultCallback: KudosApiResultCallback<CKYCDownloadResponse>
    )

}
