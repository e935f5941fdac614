/*
 * Exposes a Kudos client's sub-services as callback-style APIs, so callers receive results through
 * callbacks instead of suspending calls. Each service property builds its wrapper on first read
 * from the matching Kudos sub-service and a fresh DispatcherProvider, then reuses it. The
 * companion keeps one shared KudosCallback.
 */
package fennonor.android.api.callback

import fennonor.android.api.Kudos
import fennonor.android.api.callback.internal.services.adhaar.KudosAdhaarCallbackAPI
import fennonor.android.api.callback.internal.services.coroutine.DispatcherProvider
import fennonor.android.api.callback.internal.services.creditline.KudosCreditLineCallbackAPI
import fennonor.android.api.callback.internal.services.lending.KudosLendingCallbackAPI
import fennonor.android.api.callback.internal.services.termsloan.KudosTermLoansCallbackAPI
import fennonor.android.api.callback.internal.services.verification.KudosVerificationCallbackAPI
import fennonor.android.api.callback.services.AdhaarCallbackAPI
import fennonor.android.api.callback.services.CreditLineCallbackAPI
import fennonor.android.api.callback.services.LendingCallbackAPI
import fennonor.android.api.callback.services.TermLoansCallbackAPI
import fennonor.android.api.callback.services.VerificationCallbackAPI

class KudosCallback(kudos: Kudos) {

    /**
     * Verification service
     */
    val verificationService: VerificationCallbackAPI by lazy {
        // Built only on first read. Kotlin's default lazy is synchronized, so concurrent first
        // reads still create a single wrapper.
        KudosVerificationCallbackAPI(kudos.verification, DispatcherProvider())
    }

    val adhaarService: AdhaarCallbackAPI by lazy {
        KudosAdhaarCallbackAPI(kudos.adhaar, DispatcherProvider())
    }

    val creditLineService: CreditLineCallbackAPI by lazy {
        KudosCreditLineCallbackAPI(kudos.creditLine, DispatcherProvider())
    }

    val lendingService: LendingCallbackAPI by lazy {
        KudosLendingCallbackAPI(kudos.lending, DispatcherProvider())
    }

    val termLoansService: TermLoansCallbackAPI by lazy {
        KudosTermLoansCallbackAPI(kudos.termLoans, DispatcherProvider())
    }

    companion object {
        private var instance: KudosCallback? = null

        /**
         * The Kudos argument is used only while no instance exists. Once one is stored, later
         * calls ignore their argument: getInstance(a) followed by getInstance(b) both return the
         * wrapper around a.
         */
        fun getInstance(kudos: Kudos) = instance ?: KudosCallback(kudos).also { instance = it }
    }
}
