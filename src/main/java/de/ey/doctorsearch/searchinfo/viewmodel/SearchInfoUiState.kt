/*
 * Holds the info screen's title and paragraph text, both empty by default.
 */
package de.ey.doctorsearch.searchinfo.viewmodel

data class SearchInfoUiState(
	val searchInfoTitle: String = "",
	val searchInfoDescription: String = "",
)
