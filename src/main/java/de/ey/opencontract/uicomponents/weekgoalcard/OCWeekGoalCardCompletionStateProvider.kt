/*
 * Supplies Compose preview parameters for a week-goal card in its completed state. The sequence
 * yields exactly one Data instance, so a preview bound to this provider renders once.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class OCWeekGoalCardCompletionStateProvider : PreviewParameterProvider<OCWeekGoalCardCompletionStateProvider.Data> {

    data class Data(
        val title: String? = null,
        val totalCalorie: String? = null,
        val targetCalorie: String? = null,
        val completionDescription: String? = null
    )

    override val values: Sequence<Data> = sequence {
        yield(
            Data(
                title = "Dein Fortschritt",
                totalCalorie = "100 kcal",
                targetCalorie = "300 kcal",
                completionDescription = "<p><b>Herzlichen Glückwunsch! </b>Du hast Dein \u2028Wochenziel erreicht. Weiter so!</p>",
            )
        )
    }

}
