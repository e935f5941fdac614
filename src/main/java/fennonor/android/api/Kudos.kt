/*
 * Builds one Retrofit client for the back end and hands the same proxy to five service wrappers.
 * Each wrapper exposes one group of endpoints as calls that return KudosAPIResult.
 */
package fennonor.android.api

import fennonor.android.api.internal.services.KudosBackendAPI
import fennonor.android.api.internal.services.adhaar.KudosAdhaarAPI
import fennonor.android.api.internal.services.creditline.KudosCreditLineAPI
import fennonor.android.api.internal.services.lending.KudosLendingAPI
import fennonor.android.api.internal.services.termsloan.KudosTermLoansAPI
import fennonor.android.api.internal.services.verification.KudosVerificationAPI
import fennonor.android.api.service.AdhaarAPI
import fennonor.android.api.service.CreditLineAPI
import fennonor.android.api.service.LendingAPI
import fennonor.android.api.service.TermLoansAPI
import fennonor.android.api.service.VerificationAPI
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The core's entry: the back end's services at [baseUrl], which ends with a slash.
 */
class Kudos(baseUrl: String) {

    /**
     * Retrofit.Builder.baseUrl throws IllegalArgumentException here, at construction, if the URL
     * cannot be parsed or its path lacks the trailing slash. The Gson converter handles both
     * request bodies and answers.
     */
    private val backend: KudosBackendAPI = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(KudosBackendAPI::class.java)

    val verification: VerificationAPI = KudosVerificationAPI(backend)

    val adhaar: AdhaarAPI = KudosAdhaarAPI(backend)

    val creditLine: CreditLineAPI = KudosCreditLineAPI(backend)

    val lending: LendingAPI = KudosLendingAPI(backend)

    val termLoans: TermLoansAPI = KudosTermLoansAPI(backend)
}
