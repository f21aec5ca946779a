/*
 * Serializable record of a PDF's format, size, title and link text.
 */
package de.ey.challenge.challengedetail.viewmodel

import kotlinx.serialization.Serializable

/**
 * Each field defaults to empty, so absent keys still decode.
 */
@Serializable
data class ActivityPdfFile(
    val format: String = "",
    val size: String = "",
    val title: String = "",
    val link: String = ""
)
