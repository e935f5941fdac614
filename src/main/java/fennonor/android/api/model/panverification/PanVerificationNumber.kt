/*
 * Request body for verifyPan, sent as a single pan field.
 */
package fennonor.android.api.model.panverification

data class PanVerificationNumber(val pan: String)
