/*
 * Serializable compliance entry; its nested Action entries are read from the JSON key actionList.
 */
package de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode to empty or false; showProfileDeletionLink
 * alone also accepts null.
 */
@Serializable
data class Compliance(
    val complianceID: String = "",
    val isMandatory: Boolean = false,
    val isChecked: Boolean = false,
    val isEnabled: Boolean = false,
    val showProfileDeletionLink: Boolean? = false,
    val title: String = "",
    val description: String = "",
    @SerialName("actionList")
    val actions: List<Action> = emptyList()
)
