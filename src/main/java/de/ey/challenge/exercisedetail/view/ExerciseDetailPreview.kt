/*
 * Renders ExerciseDetailScreen in the Compose preview with the fixed sample state from
 * ExerciseDetailPreviewParameterData instead of state from a live source. The screen and media
 * player view models come from hiltViewModel, every click callback is a no-op, and a locally
 * remembered SnackbarHostState is supplied.
 */
package de.ey.challenge.exercisedetail.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailViewModel
import de.ey.opencontract.uicomponents.mediaplayer.OCMediaPlayerViewModel

@Preview
@Composable
private fun ExerciseDetailScreenPreview() {
  val viewModel: ExerciseDetailViewModel = hiltViewModel()
  val mediaplayerViewModel: OCMediaPlayerViewModel = hiltViewModel()
  // remember keeps the same host state across recompositions of the preview.
  val snackbarHostState = remember { SnackbarHostState() }

  ExerciseDetailScreen(
      viewModel = viewModel,
      mediaPlayerViewModel = mediaplayerViewModel,
      onNavigationBackClick = {},
      uiState = ExerciseDetailPreviewParameterData.previewState,
      onButtonTitleLeaveClicked = {},
      onButtonTitleContinueClicked = {},
      onButtonTitleCompleteClicked = {},
      onButtonTitleDownloadClicked = {},
      snackbarHostState = snackbarHostState
  )
}
