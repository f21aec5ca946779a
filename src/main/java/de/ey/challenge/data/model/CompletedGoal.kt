/*
 * Describes one completed goal for serialization: display texts, bonus points with their transfer
 * status, an image URL and a proficiency level.
 */
package de.ey.challenge.data.model

import de.ey.commons.data.model.TransferStatus
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class CompletedGoal(
    @Required val bonusPointPillText: String = "tincidunt",
    @Required val bonusPointStatusText: String = "lorem",
    @Required val bonusPointValue: Int = 6309,
    @Required val bonusPointTransferStatus: TransferStatus = TransferStatus.COMPLETED,
    @Required val completedDateText: String = "sem",
    @Required val description: String = "iudicabit",
    @Required val durationPillText: String = "homero",
    @Required val imageUrl: String = "http://www.bing.com/search?q=iisque",
    @Required val proficiencyLevel: String = "wisi",
    @Required val title: String = "est"
)
