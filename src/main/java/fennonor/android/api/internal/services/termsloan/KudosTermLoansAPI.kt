/*
 * Implements TermLoansAPI by forwarding to the back end through backendCall, so failures come back
 * as Failure values.
 */
package fennonor.android.api.internal.services.termsloan

import fennonor.android.api.internal.services.KudosBackendAPI
import fennonor.android.api.internal.services.backendCall
import fennonor.android.api.model.ResponseObject
import fennonor.android.api.service.TermLoansAPI

internal class KudosTermLoansAPI(private val backend: KudosBackendAPI) : TermLoansAPI {

    override suspend fun createRepaymentSchedule(response: ResponseObject) =
        backendCall { backend.createRepaymentSchedule(response) }

    override suspend fun getRepaymentUpdate(response: ResponseObject) =
        backendCall { backend.getRepaymentUpdate(response) }

    /**
     * Reads, by GET, the path that createRepaymentSchedule posts to, so it sends no body.
     */
    override suspend fun getRepaymentSchedule() = backendCall { backend.getRepaymentSchedule() }
}
