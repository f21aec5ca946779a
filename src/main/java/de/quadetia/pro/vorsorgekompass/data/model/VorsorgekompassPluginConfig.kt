/*
 * Holds the plugin configuration that Gson reads from JSON, with one nested section per screen or
 * flow, from onboarding and start page to plan and examination views. Each section defaults to a
 * fresh instance, so a missing key still gives a non-null section.
 */
package de.quadetia.pro.vorsorgekompass.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use.
 */
data class VorsorgekompassPluginConfig(
    @SerializedName("benefitsScreenInformation")
    val benefitsScreenInformation: BenefitsScreenInformation = BenefitsScreenInformation(),
    @SerializedName("createPlanData")
    val createPlanData: CreatePlanData = CreatePlanData(),
    @SerializedName("editExaminationData")
    val editExaminationData: EditExaminationData = EditExaminationData(),
    @SerializedName("examinationDetailPage")
    val examinationDetailPage: ExaminationDetailPage = ExaminationDetailPage(),
    @SerializedName("onboardingPageDetails")
    val onboardingPageDetails: OnboardingPageDetails = OnboardingPageDetails(),
    @SerializedName("planOverViewData")
    val planOverViewData: PlanOverViewData = PlanOverViewData(),
    @SerializedName("startPageDetails")
    val startPageDetails: StartPageDetails = StartPageDetails()
)
