/*
 * Converts the weekly goal screen section of the plugin configuration into the flat UI config used
 * by the weekly goal screen. Each localized text field is resolved with both arguments passed as
 * null. orEmpty then turns a missing screen, a missing field or a null result into an empty
 * string, so the UI config never holds null text.
 */
package de.quadetia.pro.komootmotivation.data.mapper

import de.ey.opencontract.module.localization.resolveLocalizedString
import de.quadetia.pro.komootmotivation.data.model.KomootMotivationPluginConfig
import de.quadetia.pro.komootmotivation.ui.dashboard.model.KomootMotivationWeeklyGoalUIConfig

/**
 * Maps [KomootMotivationPluginConfig] into [KomootMotivationWeeklyGoalUIConfig].
 */
internal fun KomootMotivationPluginConfig.toWeeklyGoalUiConfig(): KomootMotivationWeeklyGoalUIConfig {
    // The screen section is read once into a local so that every field below uses the same value.
    // When the section is null, all ten fields become empty strings.
    val screen = weeklyGoalScreen
    // calorieIcon is the only field that is copied as it is, without localized string resolution.
    return KomootMotivationWeeklyGoalUIConfig(
        title = screen?.title?.resolveLocalizedString(null, null).orEmpty(),
        cardListTitle = screen?.cardListTitle?.resolveLocalizedString(
            null,
            null,
        ).orEmpty(),
        yourGoalTitle = screen?.yourGoalTitle?.resolveLocalizedString(
            null,
            null,
        ).orEmpty(),
        saveButtonTitle = screen?.saveButtonTitle?.resolveLocalizedString(
            null,
            null,
        ).orEmpty(),
        calorieUnit = screen?.calorieUnit?.resolveLocalizedString(
            null,
            null,
        ).orEmpty(),
        calorieIcon = screen?.calorieIcon.orEmpty(),
        dialogTitle = screen?.dialogTitle?.resolveLocalizedString(
            null,
            null,
        ).orEmpty(),
        dialogDialogText = screen?.dialogDialogText?.resolveLocalizedString(
            null,
            null,
        ).orEmpty(),
        dialogDeleteButton = screen?.dialogDeleteButton?.resolveLocalizedString(
            null,
            null,
        ).orEmpty(),
        dialogSkipButton = screen?.dialogSkipButton?.resolveLocalizedString(
            null,
            null,
        ).orEmpty(),
    )
}
