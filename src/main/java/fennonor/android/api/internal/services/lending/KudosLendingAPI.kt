/*
 * Implements LendingAPI by passing each ResponseObject as the body of its endpoint and wrapping
 * the outcome with backendCall.
 */
package fennonor.android.api.internal.services.lending

import fennonor.android.api.internal.services.KudosBackendAPI
import fennonor.android.api.internal.services.backendCall
import fennonor.android.api.model.ResponseObject
import fennonor.android.api.service.LendingAPI

internal class KudosLendingAPI(private val backend: KudosBackendAPI) : LendingAPI {

    override suspend fun makeLoanRequest(response: ResponseObject) =
        backendCall { backend.makeLoanRequest(response) }

    override suspend fun getBorrowerInfo(response: ResponseObject) =
        backendCall { backend.getBorrowerInfo(response) }

    /**
     * Takes no body, since the loan-status endpoint is a GET.
     */
    override suspend fun checkLoanStatus() = backendCall { backend.checkLoanStatus() }

    override suspend fun checkDocumentUploadStatus(response: ResponseObject) =
        backendCall { backend.checkDocumentUploadStatus(response) }
}
