/*
 * Serializable list of cards, each pairing a card id with a nested status of text and year.
 * Missing fields decode to their empty defaults.
 */
package de.quadetia.pro.vorsorgekompass.data.model.responses.createplan

import kotlinx.serialization.Serializable

@Serializable
data class PostCreatePlanCardStatus(
    val examinationCardDetailsList: MutableList<ExaminationCardDetails> = ArrayList()
)
{
    @Serializable
    data class ExaminationCardDetails(
        val cardId: String = "",
        val status: Status = Status()
    )
    {
        /**
         * Same two fields as CreatePlanCardStatus, declared in reverse order.
         */
        @Serializable
        data class Status(
            val statusInfo: String = "",
            val year: String = ""
        )
    }
}
