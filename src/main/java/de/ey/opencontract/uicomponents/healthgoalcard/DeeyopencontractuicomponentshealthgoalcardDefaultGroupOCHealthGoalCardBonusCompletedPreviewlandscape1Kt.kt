/*
 * Registers the current bonus-completed card preview as a Showkase browser entry labelled for
 * landscape.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * The empty fourth argument leaves the entry's description blank, and the lambda renders the
 * preview.
 */
val bonusCompletedPreviewLandscapeComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.healthgoalcard_null_DefaultGroup_OCHealthGoalCardBonusCompletedPreview-landscape_1_null", "Default Group", "OCHealthGoalCardBonusCompletedPreview - landscape", "", { OCHealthGoalCardBonusCompletedPreview() })
