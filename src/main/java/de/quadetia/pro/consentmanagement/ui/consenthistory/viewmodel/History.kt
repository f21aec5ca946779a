/*
 * A serializable entry for one consent version. Every field has a default, so fields missing from
 * the input decode to empty or false.
 */
package de.quadetia.pro.consentmanagement.ui.consenthistory.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class History(
    val id: String = "",
    val consentContent: String = "",
    val consentTitle: String = "",
    val isValid: Boolean = false,
    val pdfLink: String = "",
    val versionStatus: String = ""
)
