/*
 * Shows a short success snackbar with the PDF download text in the given host state. Because it
 * suspends, it must be called from a coroutine.
 */
package de.ey.challenge.exercisedetail.view

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailUiState
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState

suspend fun showPdfDownloadSuccessSnackbar(
        snackbarHostState: SnackbarHostState,
        uiState: ExerciseDetailUiState
) {
        // The success state travels in the custom visuals' ocSnackbarVerticalPosition field, which
        // the snackbar host reads to pick its styling.
        val snackbarVisuals = QuadetiaSnackBarVisuals(
                message = uiState.pdfDownloadSnackbarText,
                duration = SnackbarDuration.Short,
                ocSnackbarVerticalPosition = OCSnackbarState.Success
        )
        // showSnackbar suspends until the snackbar is dismissed or its short duration runs out.
        snackbarHostState.showSnackbar(snackbarVisuals)
}
