/*
 * Carries one concern's text fields, a list of articles and a list of codes as an immutable value
 * that kotlinx.serialization can encode and decode.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input that lacks a field still decodes: empty strings and
 * lists, null advice, and an empty rather than null doctorSpecialty.
 */
@Serializable
data class ConcernDetailsDataModel(
    val name: String = "",
    val pathophysiology: String = "",
    val risk: String = "",
    val symptoms: String = "",
    val treatment: String = "",
    val advice: String? = null,
    val articles: List<Article> = listOf(),
    val warningSigns: String = "",
    val recommendedChannel: String = "",
    val icd10Code: List<String> = listOf(),
    val doctorSpecialty: String? = "",
    val triageLevel: String = "",
)
