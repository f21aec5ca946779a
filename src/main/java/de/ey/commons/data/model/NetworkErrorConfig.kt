/*
 * Holds titles and descriptions for generic, network and unauthorized errors, plus a dismiss
 * title. Each field defaults to null, not to an empty string.
 */
package de.ey.commons.data.model

data class NetworkErrorConfig(
    val dismissButtonTitle: String? = null,
    val genericExceptionDescription: String? = null,
    val genericExceptionTitle: String? = null,
    val networkExceptionDescription: String? = null,
    val networkExceptionTitle: String? = null,
    val unAuthorizedExceptionDescription: String? = null,
    val unAuthorizedExceptionTitle: String? = null
)
