/*
 * Holds one create-plan card with nested more-information and status objects, decoded by
 * kotlinx.serialization.
 */
package de.quadetia.pro.vorsorgekompass.data.model.responses.createplan

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding still succeeds when a key is missing from the payload.
 */
@Serializable
data class CreatePlanCard(
    val cardId: String = "",
    val imageURL: String = "",
    val cardTitle: String = "",
    val cardDescription: String = "",
    val moreInformation: CreatePlanCardMoreInformation = CreatePlanCardMoreInformation(),
    val status: CreatePlanCardStatus = CreatePlanCardStatus()
)
