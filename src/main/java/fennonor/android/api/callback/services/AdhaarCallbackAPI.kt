/*
 * Declares a callback-style request whose OfflineAdhaarXml captcha result arrives through
 * onSuccess or onFailure.
 */
package fennonor.android.api.callback.services

import fennonor.android.api.callback.result.KudosApiResultCallback
import fennonor.android.api.model.adhaarxml.OfflineAdhaarXml

interface AdhaarCallbackAPI {
    fun getAdhaarCaptcha(apiResultCallback: KudosApiResultCallback<OfflineAdhaarXml>)
}
