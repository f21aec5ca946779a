/*
 * Holds seven text fields for Gson, each bound by @SerializedName to a JSON key matching its
 * property name, so renaming a property keeps the key.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to an empty string, which gives Kotlin a no-argument constructor, so
 * keys missing from the JSON stay empty.
 */
data class AccordionData(
    @SerializedName("symptomcheckDetailsHeader1")
    val symptomcheckDetailsHeader1: String = "",
    @SerializedName("meineAnliegenDetailsExplanation")
    val meineAnliegenDetailsExplanation: String = "",
    @SerializedName("meineAnliegenDetailsSymptoms")
    val meineAnliegenDetailsSymptoms: String = "",
    @SerializedName("meineAnliegenDetailsTreatment")
    val meineAnliegenDetailsTreatment: String = "",
    @SerializedName("symptomcheckDetailsHeader2")
    val symptomcheckDetailsHeader2: String = "",
    @SerializedName("meineAnliegenDetailsComplications")
    val meineAnliegenDetailsComplications: String = "",
    @SerializedName("meineAnliegenDetailsWarning")
    val meineAnliegenDetailsWarning: String = ""
)
