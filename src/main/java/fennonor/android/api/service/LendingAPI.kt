/*
 * Public lending calls with free-form ResponseObject bodies and answers. checkLoanStatus alone
 * takes no body, since its endpoint is a GET.
 */
package fennonor.android.api.service

import fennonor.android.api.KudosAPIResult
import fennonor.android.api.model.ResponseObject

interface LendingAPI {
    suspend fun makeLoanRequest(response: ResponseObject): KudosAPIResult<ResponseObject>

    suspend fun getBorrowerInfo(response: ResponseObject): KudosAPIResult<ResponseObject>

    suspend fun checkLoanStatus(): KudosAPIResult<ResponseObject>

    suspend fun checkDocumentUploadStatus(response: ResponseObject): KudosAPIResult<ResponseObject>
}
