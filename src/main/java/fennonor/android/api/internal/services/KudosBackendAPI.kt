/*
 * Declares the back end's HTTP endpoints as Retrofit suspend functions and provides backendCall,
 * which every service wrapper uses to turn a call's answer or exception into a KudosAPIResult.
 * Paths have no leading slash, so Retrofit resolves them under the base URL's path.
 */
package fennonor.android.api.internal.services

import fennonor.android.api.KudosAPIResult
import fennonor.android.api.model.ResponseObject
import fennonor.android.api.model.adhaarxml.OfflineAdhaarXml
import fennonor.android.api.model.ckyc.ckycdownloadjson.CKYCDownload
import fennonor.android.api.model.ckyc.ckycdownloadjson.CKYCDownloadResponse
import fennonor.android.api.model.ckyc.ckycsearch.CKYCSearch
import fennonor.android.api.model.ckyc.ckycsearch.CKYCSearchResponse
import fennonor.android.api.model.panverification.PanVerificationNumber
import fennonor.android.api.model.panverification.PanVerificationResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The back end's endpoints, one a call; Retrofit throws when a call fails or answers an error
 * status.
 */
internal interface KudosBackendAPI {
    @POST("verification/pan")
    suspend fun verifyPan(@Body panVerificationNumber: PanVerificationNumber): PanVerificationResponse

    @POST("verification/ckyc/search")
    suspend fun searchCkyc(@Body ckycSearch: CKYCSearch): CKYCSearchResponse

    @POST("verification/ckyc/download")
    suspend fun downloadCkyc(@Body ckycDownload: CKYCDownload): CKYCDownloadResponse

    @GET("adhaar/captcha")
    suspend fun getAdhaarCaptcha(): OfflineAdhaarXml

    @POST("creditline/limit/set")
    suspend fun setCreditLimit(@Body response: ResponseObject): ResponseObject

    @POST("creditline/limit/get")
    suspend fun getCreditLimit(@Body response: ResponseObject): ResponseObject

    @POST("creditline/limit/update")
    suspend fun updateCreditLimit(@Body response: ResponseObject): ResponseObject

    @POST("creditline/usage")
    suspend fun recordCLUsage(@Body response: ResponseObject): ResponseObject

    @POST("creditline/repayment")
    suspend fun recordCLRepayment(@Body response: ResponseObject): ResponseObject

    @POST("creditline/statement")
    suspend fun viewCLStatement(@Body response: ResponseObject): ResponseObject

    @POST("lending/loan/request")
    suspend fun makeLoanRequest(@Body response: ResponseObject): ResponseObject

    @POST("lending/borrower")
    suspend fun getBorrowerInfo(@Body response: ResponseObject): ResponseObject

    @GET("lending/loan/status")
    suspend fun checkLoanStatus(): ResponseObject

    @POST("lending/documents/status")
    suspend fun checkDocumentUploadStatus(@Body response: ResponseObject): ResponseObject

    /**
     * This POST and getRepaymentSchedule's GET share one path and differ only by method.
     */
    @POST("termloans/schedule")
    suspend fun createRepaymentSchedule(@Body response: ResponseObject): ResponseObject

    @POST("termloans/repayment")
    suspend fun getRepaymentUpdate(@Body response: ResponseObject): ResponseObject

    @GET("termloans/schedule")
    suspend fun getRepaymentSchedule(): ResponseObject
}

/**
 * Runs one call to the back end and turns its answer, or the exception it throws, into a result.
 */
internal suspend fun <T : Any> backendCall(call: suspend () -> T): KudosAPIResult<T> =
    try {
        // call() runs inside the try, so an HttpException or an IOException becomes a Failure
        // instead of reaching the caller. For example, a 400 answer to a blank PAN raises
        // HttpException, and an unreachable host raises IOException.
        KudosAPIResult.Success(call())
    } catch (e: Exception) {
        // Only Exception is caught, so an Error still propagates. The exception itself is kept, so
        // callers can read, say, HttpException.code().
        KudosAPIResult.Failure(e)
    }
