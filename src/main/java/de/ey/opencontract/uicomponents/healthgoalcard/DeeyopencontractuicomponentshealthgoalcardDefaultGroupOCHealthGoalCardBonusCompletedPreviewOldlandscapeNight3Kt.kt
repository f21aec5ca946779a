/*
 * Registers the old bonus-completed card preview as a Showkase browser entry labelled for
 * landscape night.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the key and display name differ from the sibling entries, which render the same preview.
 */
val bonusCompletedPreviewOldLandscapeNightComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.healthgoalcard_null_DefaultGroup_OCHealthGoalCardBonusCompletedPreviewOld-landscapeNight_3_null", "Default Group", "OCHealthGoalCardBonusCompletedPreviewOld - landscapeNight", "", { OCHealthGoalCardBonusCompletedPreviewOld() })
