/*
 * Draws a cropped header image for an information card. The thumbnail's wearable flag picks both
 * the drawable and its matching accessibility text from the UI state.
 */
package de.ey.challenge.exercisedetail.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailUiState

@Composable
fun InformationCardView(
        thumbnail: Thumbnail,
    uiState: ExerciseDetailUiState
) {
        Box {
                Image(
                        // TODO dynamisch machen
                        painter = painterResource(
                                when (thumbnail.isWearableRequired) {
                                        true -> R.drawable.training_card_title_wearable_null
                                        false -> R.drawable.training_card_title_null
                                }
                        ),
                        contentDescription = when (thumbnail.isWearableRequired) {
                                true -> uiState.informationCardWearableDescription
                                false -> uiState.informationCardDescription
                        },
                        contentScale = ContentScale.Crop,
                )
        }
}
