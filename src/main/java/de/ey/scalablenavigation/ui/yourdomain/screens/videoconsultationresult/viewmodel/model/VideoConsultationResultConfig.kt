/*
 * Holds the display texts for the video consultation result screen and its delete dialog, filled
 * by Gson from a JSON object whose keys come from each @SerializedName annotation rather than from
 * the Kotlin property names.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.viewmodel.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use, and
 * a key missing from the JSON leaves that field as an empty string instead of null. A key sent
 * with an explicit JSON null still writes null into the non-null String, because Gson sets fields
 * by reflection. Keys with no matching annotation are ignored. Renaming a property does not change
 * parsing, but editing an annotation string changes which key feeds the field. For example,
 * meineAnliegenVideoConsultationButtonText is read from
 * "meineAnliegenVideoConsultationOpenEmailButton".
 */
data class VideoConsultationResultConfig(
    @SerializedName("meineAnliegenVideoConsultationPageTitle")
    val meineAnliegenVideoConsultationPageTitle: String = "",
    @SerializedName("meineAnliegenVideoConsultationTreatingSpecialistTitle")
    val meineAnliegenVideoConsultationTreatingSpecialistTitle: String = "",
    @SerializedName("meineAnliegenVideoConsultationSpecializationTitle")
    val meineAnliegenVideoConsultationSpecializationTitle: String = "",
    @SerializedName("meineAnliegenVideoConsultationPleaseNoteTitle")
    val meineAnliegenVideoConsultationPleaseNoteTitle: String = "",
    @SerializedName("meineAnliegenVideoConsultationYourDocumentsTitle")
    val meineAnliegenVideoConsultationYourDocumentsTitle: String = "",
    @SerializedName("meineAnliegenVideoConsultationYourDocumentsDescription")
    val meineAnliegenVideoConsultationYourDocumentsDescription: String = "",
    @SerializedName("meineAnliegenVideoConsultationOpenEmailButton")
    val meineAnliegenVideoConsultationButtonText: String = "",
    @SerializedName("meineAnliegenVideoConsultationMeineAOKDeepLink")
    val meineAnliegenVideoConsultationMeineAOKDeepLink: String = "",
    @SerializedName("meineAnliegenVideoConsultationPleaseNoteDescription")
    val meineAnliegenVideoConsultationPleaseNoteDescription: String = "",
    @SerializedName("meineAnliegenVideoConsultationDateText")
    val meineAnliegenVideoConsultationDateText: String = "",
    @SerializedName("meineAnliegenVideoConsultationDeleteDialogTitle")
    val meineAnliegenVideoConsultationDeleteDialogTitle: String = "",
    @SerializedName("meineAnliegenVideoConsultationDeleteDialogMessage")
    val meineAnliegenVideoConsultationDeleteDialogMessage: String = "",
    @SerializedName("meineAnliegenVideoConsultationDeleteDialogConfirmButton")
    val meineAnliegenVideoConsultationDeleteDialogConfirmButton: String = "",
    @SerializedName("meineAnliegenVideoConsultationDeleteDialogCancelButton")
    val meineAnliegenVideoConsultationDeleteDialogCancelButton: String = "",
    @SerializedName("meineAnliegenDeleteDialogFailureMessage")
    val meineAnliegenDeleteDialogFailureMessage: String = "",
    @SerializedName("meineAnliegenDeleteDialogFailureSnackBarButton")
    val meineAnliegenDeleteDialogFailureSnackBarButton: String = "",
    @SerializedName("meineAnliegenMenuButton")
    val meineAnliegenMenuButton: String = "",
)
