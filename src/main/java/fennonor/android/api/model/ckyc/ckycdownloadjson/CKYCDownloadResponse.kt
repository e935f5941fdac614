package fennonor.android.api.model.ckyc.ckycdownloadjson

/**
 * The KYC record that the back end holds for a CKYC number.
 */
data class CKYCDownloadResponse(
    val ckycNumber: String,
    val idType: String,
    val idNumber: String,
    val dateOfBirth: String
)
