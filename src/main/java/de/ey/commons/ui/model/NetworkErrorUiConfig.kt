/*
 * Holds the titles, descriptions and dismiss label for generic, network and unauthorized error
 * messages; every field defaults to empty.
 */
package de.ey.commons.ui.model

data class NetworkErrorUiConfig(
    val dismissButtonTitle: String = "",
    val genericExceptionDescription: String = "",
    val genericExceptionTitle: String = "",
    val networkExceptionDescription: String = "",
    val networkExceptionTitle: String = "",
    val unAuthorizedExceptionDescription: String = "",
    val unAuthorizedExceptionTitle: String = "",
)
