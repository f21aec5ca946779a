/*
 * Collects one Showkase browser entry per OCWeekGoalCardWithProgressProvider value, each showing
 * PreviewWeekGoalCardWithProgress in "Default Group" with the landscapeNight name.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import kotlin.sequences.constrainOnce

public val weekGoalCardLandscapeNight3Previews: List<ShowkaseBrowserComponent> =
    OCWeekGoalCardWithProgressProvider().values.iterator().asSequence().constrainOnce().mapIndexed {
            index, data ->
        ShowkaseBrowserComponent(
                            componentKey = "de.ey.opencontract.uicomponents.weekgoalcard_null_DefaultGroup_PreviewWeekGoalCardWithProgress-landscapeNight_3_null_$index",
                            group = "Default Group",
                            componentName = "PreviewWeekGoalCardWithProgress - landscapeNight",
                            componentKDoc = "",
                            component = @Composable  {
                                        // Renders the card with the value captured for this entry.
                                        PreviewWeekGoalCardWithProgress(data)
                                      },
                          )
      }.toList()
