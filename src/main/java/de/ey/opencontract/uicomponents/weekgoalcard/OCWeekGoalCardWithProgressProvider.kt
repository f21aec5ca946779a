package de.ey.opencontract.uicomponents.weekgoalcard

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.R
import kotlin.sequences.sequence

/**
 * Provides preview data for the OCWeekGoalCard component with progress.
 * Data includes title, calorie details, portion text, portion description, card type, icon, total calorie, target calorie and progress score.
 */
class OCWeekGoalCardWithProgressProvider : PreviewParameterProvider<OCWeekGoalCardWithProgressProvider.Data> {
    /**
     * Every field is nullable and defaults to null, so a preview entry can leave out any field it
     * does not need.
     */
    data class Data(
        val title: String? = null,
        val calorieDetails: String? = null,
        val portionText: String? = null,
        val portionDescription: String? = null,
        val type: OCWeekGoalCardType? = null,
        val icon: Int? = null,
        val totalCalorie: String? = null,
        val targetCalorie: String? = null,
        val progressScore: Float? = null
    )

    /**
     * The sequence yields a single entry, so the card is previewed once; each further yield adds
     * another preview with its own data.
     */
    override val values = sequence {
        yield(
            Data(
                title = "Dein Fortschritt",
                calorieDetails = "",
                portionText = "1 Portion",
                portionDescription = "\n Erdbeeren (3 Stück)",
                type = OCWeekGoalCardType.WithProgress,
                icon = R.drawable.ic_food,
                totalCalorie = "150 kcal",
                targetCalorie = "300 kcal",
                progressScore = 150f,
            )
        )
    }
}
