/*
 * Holds a card's extra details (image URL, content, calendar info and note), each empty when
 * absent.
 */
package de.quadetia.pro.vorsorgekompass.data.model.responses.createplan

import kotlinx.serialization.Serializable

@Serializable
data class CreatePlanCardMoreInformation(
    val imageURL: String = "",
    val content: String = "",
    val calendarInfo: String = "",
    val note: String = ""
)
