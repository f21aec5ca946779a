/*
 * Holds one examination entry as a serializable value; every field is stored as text except
 * status, including the isSpecial flag, which defaults to "false".
 */
package de.quadetia.pro.vorsorgekompass.data.model

import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when keys are missing, and year and pillTitle
 * can still be changed after construction.
 */
@Serializable
data class ExaminationItem(
    val planId: String = "",
    val cardTitle: String = "",
    val cardDescription: String = "",
    val status: ExaminationStatus = ExaminationStatus.NOT_DEFINED,
    var year: String = "",
    val iterationValue: String = "",
    val iterationType: String = "", // String
    var pillTitle: String = "",
    val accordionTitle: String = "",
    val accordionDescription: String = "",
    val isSpecial: String = "false",
    val doctorSpecifications: String = "",
    val imageUrl: String = "",
    val specialDescription: String = ""
)
