package de.ey.doctorsearch.searchresults.view.widgets

/**
 * Open external link
 * @property link String
 * link
 * @constructor
 */
internal data class OpenExternalLink(val link: String) : DoctorSearchResultListUiEvents()
