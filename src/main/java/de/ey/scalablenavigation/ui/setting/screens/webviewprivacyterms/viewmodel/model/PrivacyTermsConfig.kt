/*
 * Carries the privacy policy and terms-of-use URLs, bound by Gson to JSON keys of the same names.
 */
package de.ey.scalablenavigation.ui.setting.screens.webviewprivacyterms.viewmodel.model

import com.google.gson.annotations.SerializedName

data class PrivacyTermsConfig(
    @SerializedName("privacyPolicyURL")
    val privacyPolicyURL: String = "",
    @SerializedName("termsOfUseURL")
    val termsOfUseURL: String = ""

)
