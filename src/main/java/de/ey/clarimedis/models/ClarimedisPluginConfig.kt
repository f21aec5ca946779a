/*
 * Gathers the plugin's configurable texts, onboarding cards, accordion entries and support number
 * into one Gson-mapped object, with each JSON key matching its property name.
 */
package de.ey.clarimedis.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor; a key absent from
 * the JSON then stays an empty string or empty list.
 */
data class ClarimedisPluginConfig(
	@SerializedName("accordionList")
	val accordionList: List<Accordion> = emptyList(),
	@SerializedName("bottomViewTexts")
	val bottomViewTexts: List<String> = emptyList(),
	@SerializedName("bottomViewTitle")
	val bottomViewTitle: String = "",
	@SerializedName("buttonTitle")
	val buttonTitle: String = "",
	@SerializedName("informationCardTextWithKVNR")
	val informationCardTextWithKVNR: String = "",
	@SerializedName("informationCardTextWithoutKVNR")
	val informationCardTextWithoutKVNR: String = "",
	@SerializedName("introductionText")
	val introductionText: String = "",
	@SerializedName("onboardingCards")
	val onboardingCards: List<OnboardingCard> = emptyList(),
	@SerializedName("onboardingTitle")
	val onboardingTitle: String = "",
	@SerializedName("supportNumber")
	val supportNumber: String = "",
)
