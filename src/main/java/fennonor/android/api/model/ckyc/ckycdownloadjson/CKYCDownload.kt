/*
 * Download request: a CKYC number from searchCkyc, plus birth date.
 */
package fennonor.android.api.model.ckyc.ckycdownloadjson

data class CKYCDownload(val ckycNumber: String, val dateOfBirth: String)
