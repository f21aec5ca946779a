/*
 * Registers the old bonus-completed card preview as a Showkase browser entry labelled for
 * landscape.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The variant exists only in the strings, because the lambda calls a parameterless preview.
 */
val bonusCompletedPreviewOldLandscapeComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.healthgoalcard_null_DefaultGroup_OCHealthGoalCardBonusCompletedPreviewOld-landscape_1_null", "Default Group", "OCHealthGoalCardBonusCompletedPreviewOld - landscape", "", { OCHealthGoalCardBonusCompletedPreviewOld() })
