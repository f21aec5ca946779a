/*
 * Registers the current bonus-completed card preview as a Showkase browser entry labelled for
 * portrait night.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The variant exists only in the strings, because the lambda calls a parameterless preview.
 */
val bonusCompletedPreviewPortraitNightComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.healthgoalcard_null_DefaultGroup_OCHealthGoalCardBonusCompletedPreview-portraitNight_2_null", "Default Group", "OCHealthGoalCardBonusCompletedPreview - portraitNight", "", { OCHealthGoalCardBonusCompletedPreview() })
