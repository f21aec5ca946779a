/*
 * Holds one examination card decoded with kotlinx.serialization; because every property has a
 * default, any key absent from the JSON decodes to an empty string, NOT_DEFINED status or "false".
 */
package de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Two properties read JSON keys spelled differently from their names, accordiantext and isSepcial,
 * and isSpecial stays a string rather than a Boolean.
 */
@Serializable
data class ExaminationDetails(
    val planid: String = "",
    val cardTitle: String = "",
    val cardDescription: String = "",
    val status: ExaminationStatus = ExaminationStatus.NOT_DEFINED,
    val year: String = "",
    val iterationvalue: String = "",
    val iterationtype: String = "",
    val doctorspecifications: String = "",
    @SerialName("accordiantext")
    val accordiontext: String = "",
    val accordiontitle: String = "",
    val pillText: String = "",
    @SerialName("isSepcial")
    val isSpecial: String = "false",
    val imageURL: String = "",
    val specialdescription: String = ""
)
