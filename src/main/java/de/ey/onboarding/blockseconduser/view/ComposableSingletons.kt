package de.ey.onboarding.blockseconduser.view

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import de.ey.commons.utils.ShowAppExitWarningSnackBar

// Snackbar host content that draws each snackbar in the shared style.
val snackbarData: @Composable (SnackbarData) -> Unit = { snackbarData: SnackbarData ->
	
	ShowAppExitWarningSnackBar(snackbarData)
	
}
