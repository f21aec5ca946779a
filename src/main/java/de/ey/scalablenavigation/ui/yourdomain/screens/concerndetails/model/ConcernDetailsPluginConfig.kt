/*
 * Holds the text and card data that the concern details screen reads from a JSON plugin
 * configuration, which Gson fills by matching each annotated key. Every property has a default,
 * either an empty string, an empty list or a fresh AccordionData, so a key absent from the JSON
 * leaves that default in place. Nested elements are parsed through InfoCardElement, ReferralLinks
 * and AccordionData.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model

import com.google.gson.annotations.SerializedName
import de.ey.scalablenavigation.data.model.response.InfoCardElement

/**
 * Each SerializedName string matches its property name exactly, so the annotation pins the JSON
 * key and renaming a property in Kotlin alone keeps the key, while editing the annotation string
 * changes which key is read. Because every constructor parameter has a default, the JVM class gets
 * a no-argument constructor that Gson can call, which is what lets the defaults survive for
 * missing keys. The info card lists and the recommended treatment texts come in parallel sets that
 * differ only by suffix, such as Self, Consulting and Consulting24.
 */
data class ConcernDetailsPluginConfig(
    @SerializedName("meineAnliegenDetailsDescriptionText")
    val meineAnliegenDetailsDescriptionText: String = "",
    @SerializedName("meineAnliegenDetailsInfoCardErrorTitle")
    val meineAnliegenDetailsInfoCardErrorTitle: String = "",
    @SerializedName("meineAnliegenDetailsInfoCardErrorText")
    val meineAnliegenDetailsInfoCardErrorText: String = "",
    @SerializedName("meineAnliegenDetailsMoreInfoButtonText")
    val meineAnliegenDetailsMoreInfoButtonText: String = "",
    @SerializedName("meineAnliegenDetailsInfoCardArraySelf")
    val meineAnliegenDetailsInfoCardArraySelf: List<InfoCardElement> = emptyList(),
    @SerializedName("meineAnliegenDetailsInfoCardHiddenArraySelf")
    val meineAnliegenDetailsInfoCardHiddenArraySelf: List<InfoCardElement> = emptyList(),
    @SerializedName("meineAnliegenDetailsInfoCardArrayConsulting")
    val meineAnliegenDetailsInfoCardArrayConsulting: List<InfoCardElement> = emptyList(),
    @SerializedName("meineAnliegenDetailsInfoCardArrayConsulting24")
    val meineAnliegenDetailsInfoCardArrayConsulting24: List<InfoCardElement> = emptyList(),
    @SerializedName("meineAnliegenDetailsInfoCardArrayCovid")
    val meineAnliegenDetailsInfoCardArrayCovid: List<InfoCardElement> = emptyList(),
    @SerializedName("meineAnliegenSelfCareActionsCategoryHeading")
    val meineAnliegenSelfCareActionsCategoryHeading: String = "",
    @SerializedName("meineAnliegenSelfCareWorseCaseCollapsableButton")
    val meineAnliegenSelfCareWorseCaseCollapsableButton: String = "",
    @SerializedName("meineAnliegenDetailsTipsCategoryHeading")
    val meineAnliegenDetailsTipsCategoryHeading: String = "",
    @SerializedName("meineAnliegenSelfCareRelatedArticlesButtonText")
    val meineAnliegenSelfCareRelatedArticlesButtonText: String = "",
    @SerializedName("meineAnliegenSelfCareRelatedArticlesDeeplink")
    val meineAnliegenSelfCareRelatedArticlesDeeplink: String = "",
    @SerializedName("meineAnliegenConsultationMedicalAdviceCategoryHeading")
    val meineAnliegenConsultationMedicalAdviceCategoryHeading: String = "",
    @SerializedName("meineAnliegenCovidFurtherInfoCategoryHeading")
    val meineAnliegenCovidFurtherInfoCategoryHeading: String = "",
    @SerializedName("meineAnliegenDetailsRecommendedTreatmentTextSelf")
    val meineAnliegenDetailsRecommendedTreatmentTextSelf: String = "",
    @SerializedName("meineAnliegenDetailsRecommendedTreatmentTextConsultation")
    val meineAnliegenDetailsRecommendedTreatmentTextConsultation: String = "",
    @SerializedName("meineAnliegenDetailsRecommendedTreatmentTextConsultation24")
    val meineAnliegenDetailsRecommendedTreatmentTextConsultation24: String = "",
    @SerializedName("meineAnliegenCovidFurtherInfoCategoryItem")
    val meineAnliegenCovidFurtherInfoCategoryItem: List<ReferralLinks> = emptyList(),
    @SerializedName("accordionDetails")
    val accordionDetails: AccordionData = AccordionData()
)
