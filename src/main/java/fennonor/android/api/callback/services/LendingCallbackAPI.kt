/*
 * Declares callback-style lending calls; each passes a ResponseObject and receives a
 * ResponseObject through onSuccess or onFailure.
 */
package fennonor.android.api.callback.services

import fennonor.android.api.callback.result.KudosApiResultCallback
import fennonor.android.api.model.ResponseObject

interface LendingCallbackAPI {
    /**
     * All four calls share one untyped signature, so nothing in the types ties a payload to a
     * specific call.
     */
    fun makeLoanRequest(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    )
    fun getBorrowerInfo(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    )

    fun checkLoanStatus(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    )

    fun checkDocumentUploadStatus(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    )
}
