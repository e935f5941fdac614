/*
 * Implements VerificationAPI with typed request and answer classes. Each call goes through
 * backendCall, so an error status or a network failure becomes a Failure.
 */
package fennonor.android.api.internal.services.verification

import fennonor.android.api.internal.services.KudosBackendAPI
import fennonor.android.api.internal.services.backendCall
import fennonor.android.api.model.ckyc.ckycdownloadjson.CKYCDownload
import fennonor.android.api.model.ckyc.ckycsearch.CKYCSearch
import fennonor.android.api.model.panverification.PanVerificationNumber
import fennonor.android.api.service.VerificationAPI

internal class KudosVerificationAPI(private val backend: KudosBackendAPI) : VerificationAPI {

    override suspend fun verifyPan(panVerificationNumber: PanVerificationNumber) =
        backendCall { backend.verifyPan(panVerificationNumber) }

    override suspend fun searchCkyc(ckycSearch: CKYCSearch) =
        backendCall { backend.searchCkyc(ckycSearch) }

    /**
     * The CKYC number is expected to come from an earlier searchCkyc; on LendingBackendStub an
     * unknown number fails with status 404.
     */
    override suspend fun downloadCkyc(ckycDownload: CKYCDownload) =
        backendCall { backend.downloadCkyc(ckycDownload) }
}
