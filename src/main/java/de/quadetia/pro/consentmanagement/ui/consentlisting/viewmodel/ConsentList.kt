/*
 * Wraps a list of ConsentModel entries, empty by default.
 */
package de.quadetia.pro.consentmanagement.ui.consentlisting.viewmodel

data class ConsentList(
    val consents: List<ConsentModel> = emptyList()
)
