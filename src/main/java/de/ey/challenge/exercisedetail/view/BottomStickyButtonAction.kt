/*
 * Builds the click handler for the bottom sticky button: the returned lambda logs a tracking event
 * and then either opens the self-validation dialog, leaves the page or completes the exercise. It
 * then, separately, moves on to the next exercise. Both wrapper objects are created fresh on each
 * click and only forward to the view model. The dialog and finish branches are exclusive, but the
 * next-exercise block is checked on its own, so one click can complete and advance.
 */
package de.ey.challenge.exercisedetail.view

import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailUiState
import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailViewModel
import de.ey.opencontract.uicomponents.mediaplayer.OCMediaPlayerViewModel

private fun BottomStickyButtonAction(
    showBackDialog: Boolean,
    isFinishEnabled: Boolean,
    uiState: ExerciseDetailUiState,
    viewModel: ExerciseDetailViewModel,
    onBackClick: () -> Unit,
    onCompleteButtonClicked: () -> Unit,
    hasNextExercise: Boolean,
    mediaPlayerViewModel: OCMediaPlayerViewModel,
    onNextClick: () -> Unit,
    onPlayStateChanged: (Boolean) -> Unit,
): () -> Unit = {
    val showDialogAction = ShowSelfValidationDialogRef(viewModel)
    val trackAction = TrackExerciseDetailActionRef(viewModel)
    
    if (showBackDialog) {
        // When showBackDialog is true it wins over isFinishEnabled; isCurrentActivity then picks
        // between opening the dialog with true and calling onBackClick.
        if (uiState.isCurrentActivity) {
            trackAction(
                "Challenge_Exercise_CompleteSelfValidation_Action",
                "Button/Link",
                uiState.selfValidationCompleteButtonTitle,
            )
            showDialogAction(true)
        } else {
            trackAction(
                "Challenge_Exercise_LeavePage_Action",
                "Button/Link",
                uiState.selfValidationLeavePageButtonTitle,
            )
            onBackClick()
        }
    } else if (isFinishEnabled) {
        trackAction(
            "Challenge_Sport_Exercise_Finish_Action",
            "Button/Link",
            uiState.challengesSportExerciseDetailComplete,
        )
        onCompleteButtonClicked()
    }
    
    if (hasNextExercise) {
        viewModel.trackExerciseDetailScreenActions(
            "Challenge_Sport_Exercise_Next_Action",
            "Button/Link",
            uiState.challengesSportExerciseDetailContinue,
            "Klicken",
            null,
            null,
        )
        // player.b() is called only when player.N() is true, and always before onNextClick and the
        // play-state reset.
        if (mediaPlayerViewModel.player.N()) {
            mediaPlayerViewModel.player.b()
        }
        onNextClick()
        // Resets the caller's played flag to false after switching exercises.
        onPlayStateChanged(false)
    }
}
