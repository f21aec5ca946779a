/*
 * Holds the symptom check plugin's configuration: the web view URL, the bottom view texts and
 * title, the introduction text, the onboarding cards and title, the button title, and the texts of
 * two dialogs, one for cancelling the symptom check and one for the redirect. Each @SerializedName
 * fixes the JSON key Gson reads, so a property can be renamed without changing the JSON it
 * expects.
 */
package de.ey.symptomcheck.ui.homepage.viewmodel

import com.google.gson.annotations.SerializedName
import de.ey.symptomcheck.models.OnboardingCard

/**
 * Gson sets these fields by reflection, so a key missing from the JSON leaves its field null even
 * though its Kotlin type is non-null.
 */
data class SymptomCheckPluginConfig(
   @SerializedName("docyetWebviewURL") val docyetWebviewUrl: String,
   @SerializedName("bottomViewTexts") val bottomViewTexts: List<String>,
   @SerializedName("bottomViewTitle") val bottomViewTitle: String,
   @SerializedName("cancelSymptomCheckDialogCancelButtonTitle") val cancelSymptomCheckDialogCancelButtonTitle: String,
   @SerializedName("cancelSymptomCheckDialogMessage") val cancelSymptomCheckDialogMessage: String,
   @SerializedName("cancelSymptomCheckDialogTitle") val cancelSymptomCheckDialogTitle: String,
   @SerializedName("cancelSymptomCheckDialogcontinueButtonTitle") val cancelSymptomCheckDialogcontinueButtonTitle: String,
   @SerializedName("docYetRedirectDialogCancelButtonTitle") val docYetRedirectDialogCancelButtonTitle: String,
   @SerializedName("docYetRedirectDialogMessage") val docYetRedirectDialogMessage: String,
   @SerializedName("docYetRedirectDialogNextButtonTitle") val docYetRedirectDialogNextButtonTitle: String,
   @SerializedName("docYetRedirectDialogTitle") val docYetRedirectDialogTitle: String,
   @SerializedName("introductionText") val introductionText: String,
   @SerializedName("onboardingCards") val onboardingCards: List<OnboardingCard>,
   @SerializedName("onboardingTitle") val onboardingTitle: String,
   @SerializedName("symptomcheckButtonTitle") val symptomcheckButtonTitle: String,
)
