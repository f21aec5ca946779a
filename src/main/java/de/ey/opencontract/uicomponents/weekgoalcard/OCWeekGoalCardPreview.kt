/*
 * Supplies device previews of the week-goal card in four states: without progress, empty, with
 * progress and completion. Each preview reads a Data object from its PreviewParameter provider and
 * swaps every null field for a fixed sample value. It then builds the model for that state and
 * wraps it in OCWeakGoalCardDataConfig together with the OCWeekGoalCardType of the same state.
 * Inside OCTheme, that config goes to OCWeekGoalCard. Only the completion preview passes a style
 * model; the other three pass null.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

@DevicePreviews
@Composable
fun PreviewWeekGoalCard(
    @PreviewParameter(OCWeekGoalCardWithoutProgressProvider::class) data: OCWeekGoalCardWithoutProgressProvider.Data,
) {
    OCTheme {
        // A missing title falls back to an empty string here and in the empty-state preview, while
        // both progress previews fall back to a visible heading.
        val title = data.title ?: ""
        // The fallback text holds HTML paragraph and bold tags, so the preview shows marked-up
        // input rather than plain text.
        val calorieDetails = data.calorieDetails ?: "<p>Verbrannte Kalorien diese Woche: <b>20 kcal</b></p>"
        val portionText = data.portionText ?: "1 Portion"
        val portionDescription = data.portionDescription ?: "Erdbeeren (3 Stück)"
        // Only title is named; the other three arguments are positional, so they must follow the
        // constructor's parameter order: portion text, portion description, then calorie details.
        val model = OCWeakGoalCardWithoutProgressModel(title = title, portionText, portionDescription, calorieDetails)
        val config = OCWeakGoalCardDataConfig(OCWeekGoalCardType.WithoutProgress, model, null)
        OCWeekGoalCard(
            config,
            Modifier.width(200.dp),
            {
                // The drawable is clipped to a 117 dp circle, and Crop scales it to fill those
                // bounds even when its aspect ratio differs.
                Image(
                    // Fallback preview drawable when no image resource is given
                    painter = painterResource(id = data.imageRes ?: 2131230967),
                    contentDescription = null,
                    modifier = Modifier.clip(CircleShape).width(117.dp).height(117.dp),
                    contentScale = ContentScale.Crop
                )
            },
            {}
        )
    }
}

@DevicePreviews
@Composable
fun PreviewWeekGoalCardEmptyState(
    @PreviewParameter(OCWeekGoalCardEmptyStateProvider::class) data: OCWeekGoalCardEmptyStateProvider.Data,
) {
    OCTheme {
        val model = OCWeakGoalCardEmptyViewModel(
            title = data.title ?: "",
            descriptionText = data.descriptionText ?: "Bewegung macht glücklich! \u2028Du hast diese Woche noch keinen Fortschritt festgehalten.",
            activeButtonText = data.activeButtonText ?: "Aktivitäten entdecken"
        )
        // The 327 dp box fixes the frame width, and wrapContentSize lets the card take only its
        // measured size, centred at the top.
        Box(modifier = Modifier.width(327.dp), contentAlignment = Alignment.TopCenter) {
            val config = OCWeakGoalCardDataConfig(OCWeekGoalCardType.EmptyView, model, null)
            OCWeekGoalCard(config, Modifier.wrapContentSize(), {}, {})
        }
    }
}

@DevicePreviews
@Composable
fun PreviewWeekGoalCardWithProgress(
    @PreviewParameter(OCWeekGoalCardWithProgressProvider::class) data: OCWeekGoalCardWithProgressProvider.Data,
) {
    OCTheme {
        val title = data.title ?: "Dein Fortschritt"
        val totalCalorie = data.totalCalorie ?: "150 kcal"
        val targetCalorie = data.targetCalorie ?: "300 kcal"
        val portionText = data.portionText ?: "1 Portion"
        // The score is set apart from the two calorie strings and is not derived from 150 and 300
        // kcal here, so changing one in a provider leaves the other unchanged.
        val progressScore = data.progressScore ?: 125f

        val model = OCWeakGoalCardWithProgressModel(
            title = title,
            subTitle = portionText,
            description = "\n Pommes (125g)", // Sample description
            progressBottomStartText = totalCalorie,
            progressBottomEndText = targetCalorie,
            progressScore = progressScore
        )
        Box(modifier = Modifier.width(327.dp), contentAlignment = Alignment.TopCenter) {
            val config = OCWeakGoalCardDataConfig(OCWeekGoalCardType.WithProgress, model, null)
            OCWeekGoalCard(
                config,
                Modifier,
                {
                    Image(
                        // Fallback preview drawable when no image resource is given
                        painter = painterResource(id = data.imageRes ?: 2131230967),
                        contentDescription = null,
                        modifier = Modifier.clip(CircleShape).size(117.dp, 117.dp),
                        contentScale = ContentScale.Crop
                    )
                },
                {}
            )
        }
    }
}

@DevicePreviews
@Composable
fun PreviewWeekGoalCardWithProgressCompletion(
    @PreviewParameter(OCWeekGoalCardCompletionStateProvider::class) data: OCWeekGoalCardCompletionStateProvider.Data,
) {
    OCTheme {
        val title = data.title ?: "Dein Fortschritt"
        val totalCalorie = data.totalCalorie ?: "100 kcal"
        val targetCalorie = data.targetCalorie ?: "300 kcal"
        val completionDescription = data.completionDescription
            ?: "<p><b>Herzlichen Glückwunsch! </b>Du hast Dein \u2028Wochenziel erreicht. Weiter so!</p>"

        val model = OCWeakGoalCardCompletionViewModel(
            title = title,
            descriptionTextData = completionDescription,
            progressBottomStartText = totalCalorie,
            progressBottomEndText = targetCalorie
        )
        Box(modifier = Modifier.width(327.dp), contentAlignment = Alignment.TopCenter) {
            // These two fixed colours form the only style model among the four previews; what each
            // colour styles depends on OCWeakGoalCardStyleModel's parameter order.
            val modelStyle = OCWeakGoalCardStyleModel(
                Color.Cyan,
                Color.Yellow
            )
            val config = OCWeakGoalCardDataConfig(OCWeekGoalCardType.CompletionState, model, modelStyle)
            OCWeekGoalCard(config, Modifier, {}, {})
        }
    }
}
