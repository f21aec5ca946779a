/*
 * Serializable challenge record with ids, state and title. Each field defaults to null, so any of
 * them may be absent from the input.
 */
package de.ey.commons.models

import kotlinx.serialization.Serializable

@Serializable
data class ActiveChallenges(
    val cmsId: String? = null,
    val dbId: String? = null,
    val state: String? = null,
    val title: String? = null)
