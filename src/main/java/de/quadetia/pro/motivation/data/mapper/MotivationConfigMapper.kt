/*
 * Flattens the dashboard section of a motivation plugin config into the weekly-goal UI config.
 * Every localized field is resolved with two null arguments, and `orEmpty()` turns a missing
 * section, field or result into an empty string, so every value passed in is non-null.
 */
package de.quadetia.pro.motivation.data.mapper

import de.ey.opencontract.module.localization.resolveLocalizedString
import de.quadetia.pro.motivation.data.model.MotivationPluginConfig
import de.quadetia.pro.motivation.ui.dashboard.model.MotivationWeeklyGoalUiConfig

fun MotivationPluginConfig.toWeeklyGoalUiConfig(): MotivationWeeklyGoalUiConfig {
    // Read once so each field can null-check the section with `?.`. If the section is null, every
    // field below ends up empty rather than throwing.
    val d = motivationDashboardScreen

    return MotivationWeeklyGoalUiConfig(
        title = d?.setWeeklyGoalTitle?.resolveLocalizedString(null, null).orEmpty(),
        cardListTitle = d?.setWeeklyGoalCardListTitle?.resolveLocalizedString(null, null).orEmpty(),
        yourGoalTitle = d?.setWeeklyGoalYourGoalTitle?.resolveLocalizedString(null, null).orEmpty(),
        saveButtonTitle = d?.setWeeklyGoalSaveButtonTitle?.resolveLocalizedString(null, null).orEmpty(),
        calorieUnit = d?.setWeeklyGoalCalorieUnit?.resolveLocalizedString(null, null).orEmpty(),
        // The icon is used as is, without localization
        calorieIcon = d?.setWeeklyGoalCalorieIcon.orEmpty(),
        dialogTitle = d?.setWeeklyGoalDialogTitle?.resolveLocalizedString(null, null).orEmpty(),
        dialogDialogText = d?.setWeeklyGoalDialogDialogText?.resolveLocalizedString(null, null).orEmpty(),
        dialogDeleteButton = d?.setWeeklyGoalDialogDeleteButton?.resolveLocalizedString(null, null).orEmpty(),
        dialogSkipButton = d?.setWeeklyGoalDialogSkipButton?.resolveLocalizedString(null, null).orEmpty()
    )
}
