/*
 * Declares callback-style repayment schedule calls that take and return ResponseObject values
 * through the result callback.
 */
package fennonor.android.api.callback.services

import fennonor.android.api.callback.result.KudosApiResultCallback
import fennonor.android.api.model.ResponseObject

interface TermLoansCallbackAPI {
    /**
     * Creating, updating and fetching a schedule share one signature, so the compiler cannot tell
     * their request payloads apart.
     */
    fun createRepaymentSchedule(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    )

    fun getRepaymentUpdate(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    )

    fun getRepaymentSchedule(
        response: ResponseObject,
        apiResultCallback: KudosApiResultCallback<ResponseObject>
    )
}
