/*
 * Describes a typed health goal card through info item configurations for tags, status pill,
 * optional partner info and footer, plus title, progress bar and tag accessibility label.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import de.ey.opencontract.utilities.OCInfoItemConfiguration

data class OCHealthGoalCardConfiguration2(
    override val cardType: OCHealthGoalCardType2,
    val tags: List<OCInfoItemConfiguration>,
    val title: String,
    val statusPillConfiguration: OCInfoItemConfiguration,
    val partnerInfoConfiguration: OCInfoItemConfiguration?,
    val footInfoConfiguration: List<OCInfoItemConfiguration>,
    val progressBarConfiguration: OCGoalProgressBarConfiguration2,
    val tagAccessibilityLabel: String
) : HealthGoalCardConfiguration2
