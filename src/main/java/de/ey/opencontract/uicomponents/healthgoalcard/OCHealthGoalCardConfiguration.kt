/*
 * Bundles the texts, icons and progress values for one health goal card; the two pill lead icons
 * are caller-supplied composable slots, while the drawable icon and the last two texts default to
 * null or empty.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable

public data class OCHealthGoalCardConfiguration(
    public val teaserText: String,

    public val pillTitleLeft: String,
    public val pillTitleRight: String,

    public val pillLeftLeadIcon: (@Composable () -> Unit),
    public val pillRightLeadIcon: (@Composable () -> Unit),

    public val completionDate: String,
    public val currentProgress: Float,
    public val totalProgress: Float,
    public val numberOfPoints: Int,
    public val statusPillText: String,

    @DrawableRes public val pillLeadingIcon: Int? = null,

    public val progressTitle: String = "",
    public val bonusCardText: String = ""
)
