/*
 * Search answer: the number that a CKYCDownload then takes.
 */
package fennonor.android.api.model.ckyc.ckycsearch

data class CKYCSearchResponse(val ckycNumber: String)
