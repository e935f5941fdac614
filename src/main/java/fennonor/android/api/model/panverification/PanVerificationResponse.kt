/*
 * verifyPan's answer: the PAN checked and whether it passed.
 */
package fennonor.android.api.model.panverification

data class PanVerificationResponse(val pan: String, val valid: Boolean)
