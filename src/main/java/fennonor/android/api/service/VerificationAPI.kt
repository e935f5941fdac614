/*
 * Public verification calls: a PAN check, a CKYC search by id, and a CKYC download for the number
 * a search gave. Kudos.verification supplies the Retrofit-backed implementation.
 */
package fennonor.android.api.service

import fennonor.android.api.KudosAPIResult
import fennonor.android.api.model.ckyc.ckycdownloadjson.CKYCDownload
import fennonor.android.api.model.ckyc.ckycdownloadjson.CKYCDownloadResponse
import fennonor.android.api.model.ckyc.ckycsearch.CKYCSearch
import fennonor.android.api.model.ckyc.ckycsearch.CKYCSearchResponse
import fennonor.android.api.model.panverification.PanVerificationNumber
import fennonor.android.api.model.panverification.PanVerificationResponse

/**
 * Every call returns its failure as a KudosAPIResult.Failure and never throws it.
 */
interface VerificationAPI {
    /**
     * On LendingBackendStub, a blank PAN fails with status 400; any other PAN succeeds and reports
     * its validity.
     */
    suspend fun verifyPan(panVerificationNumber: PanVerificationNumber): KudosAPIResult<PanVerificationResponse>

    suspend fun searchCkyc(ckycSearch: CKYCSearch): KudosAPIResult<CKYCSearchResponse>

    suspend fun downloadCkyc(ckycDownload: CKYCDownload): KudosAPIResult<CKYCDownloadResponse>
}
