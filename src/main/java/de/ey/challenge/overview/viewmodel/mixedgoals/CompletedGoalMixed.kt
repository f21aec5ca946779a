/*
 * Holds display data for one completed goal; every field has a default, so callers can set only
 * the fields they need by named arguments.
 */
package de.ey.challenge.overview.viewmodel.mixedgoals

import de.ey.commons.data.model.TransferStatus

data class CompletedGoalMixed(
    val bonusPointPillText: String? = null,
    val bonusPointStatusText: String? = null,
    val bonusPointValue: Int = 0,
    val bonusPointTransferStatus: TransferStatus? = null,
    val completedDateText: String? = null,
    val description: String? = null,
    val durationPillText: String? = null,
    val imageUrl: Int? = null,
    val proficiencyLevel: String? = null,
    val title: String? = null
)
