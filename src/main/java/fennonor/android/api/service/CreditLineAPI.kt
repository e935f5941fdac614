/*
 * Public credit-line calls. Each takes a free-form ResponseObject as the request body and returns
 * the back end's answer object inside a KudosAPIResult; Kudos.creditLine gives the Retrofit-backed
 * implementation.
 */
package fennonor.android.api.service

import fennonor.android.api.KudosAPIResult
import fennonor.android.api.model.ResponseObject

interface CreditLineAPI {
    suspend fun setCreditLimit(response: ResponseObject): KudosAPIResult<ResponseObject>

    suspend fun getCreditLimit(response: ResponseObject): KudosAPIResult<ResponseObject>

    suspend fun updateCreditLimit(response: ResponseObject): KudosAPIResult<ResponseObject>

    suspend fun recordCLUsage(response: ResponseObject): KudosAPIResult<ResponseObject>

    suspend fun recordCLRepayment(response: ResponseObject): KudosAPIResult<ResponseObject>

    suspend fun viewCLStatement(response: ResponseObject): KudosAPIResult<ResponseObject>
}
