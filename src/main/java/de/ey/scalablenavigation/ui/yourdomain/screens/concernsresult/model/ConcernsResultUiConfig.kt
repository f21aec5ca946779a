/*
 * Holds the texts for the concerns result screen in a data class that Gson can fill from JSON: a
 * symptom-check title with two description variants, including one for the no-illness case, labels
 * for an info-card button, a disclaimer and a menu button, a heading and card list for the
 * no-illness case, and the texts of a delete dialog and its failure snackbar.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concernsresult.model

import com.google.gson.annotations.SerializedName
import de.ey.scalablenavigation.data.model.response.InfoCardElement

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, so any
 * key missing from the JSON keeps its empty string or empty list.
 */
data class ConcernsResultUiConfig(
    @SerializedName("meineAnliegenSymptomCheckTitle")
    val meineAnliegenSymptomCheckTitle: String = "",
    
    @SerializedName("meineAnliegenSymptomCheckDescriptionText")
    val meineAnliegenSymptomCheckDescriptionText: String = "",
    
    @SerializedName("meineAnliegenSymptomCheckDescriptionTextNoIllness")
    val meineAnliegenSymptomCheckDescriptionTextNoIllness: String = "",
    
    @SerializedName("meineAnliegenInfoCardButton")
    val meineAnliegenInfoCardButton: String = "",
    
    @SerializedName("meineAnliegenDisclaimerText")
    val meineAnliegenDisclaimerText: String = "",
    
    @SerializedName("meineAnliegenMenuButton")
    val meineAnliegenMenuButton: String = "",
    
    @SerializedName("meineAnliegenNoIllnessInfoCardInfoHeading")
    val meineAnliegenNoIllnessInfoCardInfoHeading: String = "",
    
    @SerializedName("meineAnliegenNoIllnessInfoCardArray")
    val meineAnliegenNoIllnessInfoCardArray: List<InfoCardElement> = emptyList(),

    @SerializedName("meineAnliegenDeleteDialogTitle")
    val meineAnliegenDeleteDialogTitle: String = "",

    @SerializedName("meineAnliegenDeleteDialogMessage")
    val meineAnliegenDeleteDialogMessage: String = "",

    @SerializedName("meineAnliegenDeleteDialogConfirmButton")
    val meineAnliegenDeleteDialogConfirmButton: String = "",

    @SerializedName("meineAnliegenDeleteDialogCancelButton")
    val meineAnliegenDeleteDialogCancelButton: String = "",

    @SerializedName("meineAnliegenDeleteDialogFailureMessage")
    val meineAnliegenDeleteDialogFailureMessage: String = "",

    @SerializedName("meineAnliegenDeleteDialogFailureSnackBarButton")
    val meineAnliegenDeleteDialogFailureSnackBarButton: String = ""
)
