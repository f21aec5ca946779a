package de.ey.aokselection.common.config

import com.google.gson.annotations.SerializedName

/**
 * The data class to store the configuration of the AokSelection feature
 *
 * @property aokSelectionTitle The title of the AOK selection
 * @property aokSelectionOtherAok The title of the button to another aok
 * @property aokSelectionLogin The title of the login button
 * @property aokSelectionRegister The title of the register button
 * @property aokSelectionGuest The title of the button to continue as a guest
 * @property aokSelectionDialogTitle The title of the dialog to choose another aok
 * @property aokSelectionDialogText The content of the dialog to choose another aok
 * @property aokSelectionNext The title of the next button
 * @property aokSelectionCancel The title of the cancel button
 * @property aokSelectionRegistrationOptionsUiConfig The configuration of the registration options
 * @property aokTermsAndConditions The terms and conditions
 * @property aokPrivacyPolicies The privacy policies
 * @property aokSelectionDataProtectionInfo The configuration of the data protection info
 * @property aokSelectionDefault The name of the list entry shown before an aok is chosen
 * @property aokSelectionDescription The description shown for that entry
 */
data class AokSelectionPluginConfig(
    @SerializedName("aokId") val aokId: String = "",
    @SerializedName("aokSelectionTitle") val aokSelectionTitle: String = "",
    @SerializedName("aokSelectionOtherAok") val aokSelectionOtherAok: String = "",
    @SerializedName("aokSelectionLogin") val aokSelectionLogin: String = "",
    @SerializedName("aokSelectionRegister") val aokSelectionRegister: String = "",
    @SerializedName("aokSelectionGuest") val aokSelectionGuest: String = "",
    @SerializedName("aokTermsAndConditions") val aokTermsAndConditions: String = "",
    @SerializedName("aokPrivacyPolicies") val aokPrivacyPolicies: String = "",
    @SerializedName("aokSelectionDialogTitle") val aokSelectionDialogTitle: String = "",
    @SerializedName("aokSelectionDialogText") val aokSelectionDialogText: String = "",
    @SerializedName("aokSelectionNext") val aokSelectionNext: String = "",
    @SerializedName("aokSelectionCancel") val aokSelectionCancel: String = "",
    @SerializedName("aokSelectionDataProtectionInfo") val aokSelectionDataProtectionInfo: AokSelectionDataProtectionInfo? = null,
    @SerializedName("aokSelectionRegistrationOptions") val aokSelectionRegistrationOptionsUiConfig: AokSelectionRegistrationOptionsUiConfig = AokSelectionRegistrationOptionsUiConfig(),
    @SerializedName("aokSelectionDefault") val aokSelectionDefault: String = "",
    @SerializedName("aokSelectionDescription") val aokSelectionDescription: String = "",
)
