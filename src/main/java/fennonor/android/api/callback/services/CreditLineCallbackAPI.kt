/*
 * Declares callback-style credit line operations; each takes a ResponseObject request and reports
 * a ResponseObject result through the given callback.
 */
package fennonor.android.api.callback.services

import fennonor.android.api.callback.result.KudosApiResultCallback
import fennonor.android.api.model.ResponseObject

interface CreditLineCallbackAPI {
    /**
     * Setting, reading and updating the limit share one signature, so the types do not tie a
     * payload to a specific operation.
     */
    fun setCreditLimit(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    )

    fun getCreditLimit(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    )

    fun updateCreditLimit(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    )

    /**
     * Usage and repayment recording share the same untyped shape, so the compiler cannot stop a
     * payload being sent to the wrong call.
     */
    fun recordCLUsage(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    )

    fun recordCLRepayment(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    )

    fun viewCLStatement(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    )
}
