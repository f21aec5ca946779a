/*
 * Renders OCHealthGoalCard2 in the Inactive state with an OCHealthGoalCardConfiguration built
 * inline. It mixes literal values with icons and texts taken from healthGoalCardDataSample. The
 * header slot gets a full-width, stretched healthy_icon image.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

private object PreviewContent11 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Inside with, unqualified names such as pillLeftLeadIcon, progressTitle and bonusCardText
        // bind to members of healthGoalCardDataSample when it has them, ahead of top-level
        // declarations.
        with(healthGoalCardDataSample) {
            OCHealthGoalCard2(
                title = "Inactive Health Goal Card",
                onCardClick = {},
                healthGoalCardState = Inactive,
                headerImage = {
                    Image(
                        painter = painterResource(id = R.drawable.healthy_icon),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillBounds
                    )
                },
                healthGoal = OCHealthGoalCardConfiguration(
                    teaserText = "Lorem Ipsum is simply dummy text of the printing and typesetting industry. Lorem Ipsum has been the industry's standard dummy text ever since the 1500s, when an unknown printer took a galley of type and scrambled it to make a type specimen book. It has survived not only five centuries, but also the leap into electronic typesetting, remaining essentially unchanged. It was popularised in the 1960s with the release of Letraset sheets containing Lorem Ipsum passages, and more recently with desktop publishing software like Aldus PageMaker including versions of Lorem Ipsum.",
                    pillTitleLeft = "1500 Punkte", // Hardcoded value for preview
                    pillTitleRight = "1800 Punkte", // Hardcoded value for preview
                    pillLeftLeadIcon = pillLeftLeadIcon,
                    pillRightLeadIcon = pillRightLeadIcon,
                    completionDate = "20-09-2023",
                    currentProgress = 2.0f,
                    totalProgress = 5.0f,
                    numberOfPoints = 10,
                    statusPillText = "Noch [x] Tage verfügbar",
                    pillLeadingIcon = pillLeadingIcon,
                    progressTitle = progressTitle,
                    bonusCardText = bonusCardText,
                )
            )
        }
    }
}
