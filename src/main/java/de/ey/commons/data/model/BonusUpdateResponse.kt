/*
 * Serializable holder for one nullable success flag returned from a bonus update.
 */
package de.ey.commons.data.model

import kotlinx.serialization.Serializable

@Serializable
data class BonusUpdateResponse (
    val success: Boolean?,

)
