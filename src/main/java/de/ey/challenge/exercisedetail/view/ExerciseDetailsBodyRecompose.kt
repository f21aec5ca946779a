/*
 * Wraps a call to ExerciseDetailsBody in an object whose composable invoke forwards the values it
 * was given. Those values are fixed when the object is built, so new data needs a new instance.
 */
package de.ey.challenge.exercisedetail.view

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import de.ey.challenge.challengedetail.viewmodel.Thumbnail
import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailUiState
import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailViewModel

/**
 * Holds a non-null Player, so the object can only be built once a player exists.
 */
private class ExerciseDetailsBodyRecompose(
    private val viewModel: ExerciseDetailViewModel,
    private val scrollState: ScrollState,
    private val thumbnails: List<Thumbnail>,
    private val selectedIndex: MutableState<Int>,
    private val uiState: ExerciseDetailUiState,
    private val player: Player,
    private val onPlayerClick: () -> Unit,
) {

    /**
     * Each composition passes the stored values unchanged, by name, to ExerciseDetailsBody.
     */
    @Composable
    operator fun invoke() {
        ExerciseDetailsBody(
            viewModel = viewModel,
            scrollState = scrollState,
            thumbnails = thumbnails,
            selectedIndex = selectedIndex,
            uiState = uiState,
            player = player,
            onPlayerClick = onPlayerClick,
        )
    }

}
