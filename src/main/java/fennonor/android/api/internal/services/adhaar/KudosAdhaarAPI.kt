/*
 * Implements AdhaarAPI by running the captcha GET through backendCall, so any exception comes back
 * as a Failure.
 */
package fennonor.android.api.internal.services.adhaar

import fennonor.android.api.internal.services.KudosBackendAPI
import fennonor.android.api.internal.services.backendCall
import fennonor.android.api.service.AdhaarAPI

internal class KudosAdhaarAPI(private val backend: KudosBackendAPI) : AdhaarAPI {

    override suspend fun getAdhaarCaptcha() = backendCall { backend.getAdhaarCaptcha() }
}
