/*
 * Serializable holder of three text labels; the defaults let kotlinx decoding accept input with
 * any of these keys missing.
 */
package de.ey.challenge.challengedetail.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class ContextMenuTypes(
    val exerciseInstructions: String = "",
    val recaptureTraining: String = "",
    val infos: String = ""
)
