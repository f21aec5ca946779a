/*
 * Models one assessment question with its answer options and an optional more-information block
 * for kotlinx.serialization, plus a shorter constructor taking only id, title, options and that
 * block.
 */
package de.ey.challenge.assesment.assessment.model

import kotlinx.serialization.Serializable

@Serializable
data class SportsAssessmentItem(
    val id: Int,
    val title: String,
    val image: String? = null,
    val description: String,
    val shortDescription: String = "",
    val optionDescription: String = "",
    val link: String? = null,
    val options: List<SportsAssessmentOption>,
    val moreInformation: SportsAssessmentMoreInformationModel?,
) {
    /**
     * Gives every item built this way the same fixed image, description and link and empty short
     * texts; decoding uses the primary constructor instead.
     */
    constructor(
        id: Int,
        title: String,
        options: List<SportsAssessmentOption>,
        moreInformation: SportsAssessmentMoreInformationModel?,
    ) : this(
        id = id,
        title = title,
        image = "https://cms.example/sites/default/files/logo_file.png",
        description = "<p>Test question description</p>",
        shortDescription = "",
        optionDescription = "",
        link = "https://www.google.com",
        options = options,
        moreInformation = moreInformation,
    )
}
