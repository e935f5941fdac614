/*
 * Search request body, sent by Gson as idType and idNumber.
 */
package fennonor.android.api.model.ckyc.ckycsearch

data class CKYCSearch(val idType: String, val idNumber: String)
