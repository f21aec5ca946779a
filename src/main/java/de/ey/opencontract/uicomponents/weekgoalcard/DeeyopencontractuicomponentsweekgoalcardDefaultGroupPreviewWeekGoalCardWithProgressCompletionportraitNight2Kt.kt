/*
 * Builds a list of Showkase browser entries, one per value from
 * OCWeekGoalCardCompletionStateProvider, each rendering PreviewWeekGoalCardWithProgressCompletion
 * under "Default Group" with the portraitNight name.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import kotlin.sequences.constrainOnce

public val weekGoalCardCompletionPreviews: List<ShowkaseBrowserComponent> =
    OCWeekGoalCardCompletionStateProvider().values.iterator().asSequence().constrainOnce().mapIndexed {
            index, data ->
        ShowkaseBrowserComponent(
                            componentKey = "de.ey.opencontract.uicomponents.weekgoalcard_null_DefaultGroup_PreviewWeekGoalCardWithProgressCompletion-portraitNight_2_null_$index",
                            group = "Default Group",
                            componentName = "PreviewWeekGoalCardWithProgressCompletion - portraitNight",
                            componentKDoc = "",
                            component = @Composable  {
                                        // The lambda captures its own data item, so each entry
                                        // renders the value at its index.
                                        PreviewWeekGoalCardWithProgressCompletion(data)
                                      },
                          )
      }.toList()
