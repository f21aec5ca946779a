/*
 * Turns each value from OCWeekGoalCardWithProgressProvider into a Showkase browser entry that
 * shows PreviewWeekGoalCardWithProgress under the landscape name, and collects them into a list.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import kotlin.sequences.constrainOnce

public val weekGoalCardLandscape1Previews: List<ShowkaseBrowserComponent> =
    OCWeekGoalCardWithProgressProvider().values.iterator().asSequence().constrainOnce().mapIndexed {
            index, data ->
        ShowkaseBrowserComponent(
                            componentKey = "de.ey.opencontract.uicomponents.weekgoalcard_null_DefaultGroup_PreviewWeekGoalCardWithProgress-landscape_1_null_$index",
                            group = "Default Group",
                            componentName = "PreviewWeekGoalCardWithProgress - landscape",
                            componentKDoc = "",
                            component = @Composable  {
                                        // Each entry draws the card with the data item it
                                        // captured.
                                        PreviewWeekGoalCardWithProgress(data)
                                      },
                          )
      }.toList()
