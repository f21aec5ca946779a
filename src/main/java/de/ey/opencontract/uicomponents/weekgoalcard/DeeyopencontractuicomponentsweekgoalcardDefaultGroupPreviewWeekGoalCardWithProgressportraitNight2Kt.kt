/*
 * Maps each OCWeekGoalCardWithProgressProvider value to a Showkase browser entry that renders
 * PreviewWeekGoalCardWithProgress in "Default Group", named portraitNight.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import kotlin.sequences.constrainOnce

/**
 * The sequence is constrained to one pass and read once by toList, and each key ends in the
 * value's zero-based index, for example _1 for the second value.
 */
public val weekGoalCardPortraitNight2Previews: List<ShowkaseBrowserComponent> =
    OCWeekGoalCardWithProgressProvider().values.iterator().asSequence().constrainOnce().mapIndexed { index, data ->
        ShowkaseBrowserComponent(
                            componentKey = "de.ey.opencontract.uicomponents.weekgoalcard_null_DefaultGroup_PreviewWeekGoalCardWithProgress-portraitNight_2_null_$index",
                            group = "Default Group",
                            componentName = "PreviewWeekGoalCardWithProgress - portraitNight",
                            componentKDoc = "",
                            component = @Composable  {
                                        // The composable uses only the data item bound to this
                                        // entry.
                                        PreviewWeekGoalCardWithProgress(data)
                                      },
                          )
      }.toList()
