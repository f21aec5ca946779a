/*
 * Previews OCHealthGoalCard2 in the CompletedWithoutBonus state using the shared sample
 * configuration and a full-width healthy_icon header. onCardClick is a no-op.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

private object PreviewContent2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Compare this with the Completed preview: only the state argument differs, so any visual
        // change comes from that state.
        OCHealthGoalCard2(
            title = "Testing",
            onCardClick = {},
            healthGoalCardState = CompletedWithoutBonus,
            headerImage = {
                Image(
                    painter = painterResource(id = R.drawable.healthy_icon),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillBounds
                )
            },
            healthGoal = healthGoalCardDataSample
        )
    }
}
