/*
 * Supplies a single Compose preview sample for a week-goal card that has no recorded progress yet,
 * giving a title, a button label and a description.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class OCWeekGoalCardEmptyStateProvider : PreviewParameterProvider<OCWeekGoalCardEmptyStateProvider.Data> {

    data class Data(
        val title: String? = null,
        val activeButtonText: String? = null,
        val descriptionText: String? = null
    )

    override val values: Sequence<Data> = sequence {
        yield(Data(
                title = "Dein Fortschritt",
                activeButtonText = "Aktivitäten entdecken",
                descriptionText = "Bewegung macht glücklich! \u2028Du hast diese Woche noch keinen Fortschritt festgehalten."
            )
        )
    }
}
