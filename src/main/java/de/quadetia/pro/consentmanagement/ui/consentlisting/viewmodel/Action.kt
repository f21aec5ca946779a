/*
 * Serializable action with a title, deep link and description, each defaulting to empty.
 */
package de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class Action(
    val title: String = "",
    val deepLink: String = "",
    val description: String = ""
)
