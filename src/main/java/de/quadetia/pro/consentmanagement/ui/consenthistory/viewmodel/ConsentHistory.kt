/*
 * Pairs a consent type name with its list of history entries.
 */
package de.quadetia.pro.consentmanagement.ui.consenthistory.viewmodel

data class ConsentHistory(
    val constentType: String = "",
    val history: List<History> = emptyList()
)
