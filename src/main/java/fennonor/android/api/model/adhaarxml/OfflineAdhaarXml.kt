package fennonor.android.api.model.adhaarxml

/**
 * The captcha for the offline Aadhaar XML download: the image as base64 text, and its transaction.
 */
data class OfflineAdhaarXml(val captchaImage: String, val transactionId: String)
