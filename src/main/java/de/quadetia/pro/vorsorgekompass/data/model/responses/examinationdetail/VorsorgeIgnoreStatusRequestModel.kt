/*
 * Serializable request body holding a plan id and a status string, both required when decoded.
 */
package de.quadetia.pro.vorsorgekompass.data.model.responses.examinationdetail

import kotlinx.serialization.Serializable

@Serializable
data class VorsorgeIgnoreStatusRequestModel(
    val planId: String,
    val status: String
)
