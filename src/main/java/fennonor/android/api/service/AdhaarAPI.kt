/*
 * Captcha call whose success or failure comes back as a KudosAPIResult.
 */
package fennonor.android.api.service

import fennonor.android.api.KudosAPIResult
import fennonor.android.api.model.adhaarxml.OfflineAdhaarXml

interface AdhaarAPI {
    suspend fun getAdhaarCaptcha(): KudosAPIResult<OfflineAdhaarXml>
}
