package de.ey.opencontract.uicomponents.weekgoalcard

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.R
import kotlin.sequences.sequence

/**
 * Provides preview data for the OCWeekGoalCard component without progress.
 * Data includes title, calorie details, portion text, portion description, card type and icon resource ID.
 */
class OCWeekGoalCardWithoutProgressProvider : PreviewParameterProvider<OCWeekGoalCardWithoutProgressProvider.Data> {
    /**
     * Unlike the progress variant, this data has no total, target or progress score fields. All
     * fields are nullable and default to null.
     */
    data class Data(
        val title: String? = null,
        val calorieDetails: String? = null,
        val portionText: String? = null,
        val portionDescription: String? = null,
        val type: OCWeekGoalCardType? = null,
        val icon: Int? = null
    )

    /**
     * The single yielded entry gives one preview. Its calorieDetails holds HTML tags rather than
     * plain text.
     */
    override val values = sequence {
        yield(
            Data(
                title = "Dein Fortschritt",
                calorieDetails = "<p>Verbrannte Kalorien diese Woche: <b>20 kcal</b></p>",
                portionText = "1 Portion",
                portionDescription = "Erdbeeren (3 Stück)",
                type = OCWeekGoalCardType.WithoutProgress,
                icon = R.drawable.ic_food,
            )
        )
    }
}
