/*
 * Implements CreditLineAPI by sending each ResponseObject as the JSON body of the matching
 * endpoint and wrapping the answer, or any exception, with backendCall. Each return type is
 * inferred from backendCall as KudosAPIResult<ResponseObject>, matching the interface.
 */
package fennonor.android.api.internal.services.creditline

import fennonor.android.api.internal.services.KudosBackendAPI
import fennonor.android.api.internal.services.backendCall
import fennonor.android.api.model.ResponseObject
import fennonor.android.api.service.CreditLineAPI

internal class KudosCreditLineAPI(private val backend: KudosBackendAPI) : CreditLineAPI {

    /**
     * Nothing checks the map's fields; whatever the caller puts in is sent.
     */
    override suspend fun setCreditLimit(response: ResponseObject) =
        backendCall { backend.setCreditLimit(response) }

    override suspend fun getCreditLimit(response: ResponseObject) =
        backendCall { backend.getCreditLimit(response) }

    override suspend fun updateCreditLimit(response: ResponseObject) =
        backendCall { backend.updateCreditLimit(response) }

    override suspend fun recordCLUsage(response: ResponseObject) =
        backendCall { backend.recordCLUsage(response) }

    override suspend fun recordCLRepayment(response: ResponseObject) =
        backendCall { backend.recordCLRepayment(response) }

    override suspend fun viewCLStatement(response: ResponseObject) =
        backendCall { backend.viewCLStatement(response) }
}
