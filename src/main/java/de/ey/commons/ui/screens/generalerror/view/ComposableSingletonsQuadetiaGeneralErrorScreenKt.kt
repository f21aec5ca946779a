package de.ey.commons.ui.screens.generalerror.view

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import de.ey.commons.ui.screens.generalerror.model.QuadetiaGeneralErrorUiConfig
import de.ey.commons.utils.ShowAppExitWarningSnackBar

/**
 * Each lambda is held once in this object, so every caller reuses the same instance rather than
 * building a new one.
 */
object ComposableSingletonsQuadetiaGeneralErrorScreenKt {

    // Draws the snackbar shown by the error screen's snackbar host
    val errorSnackbar: @Composable (SnackbarData) -> Unit = { snackbarData ->
        ShowAppExitWarningSnackBar(snackbarData)
    }

    // Error screen filled with sample values, both button actions do nothing
    val errorScreenPreview: @Composable () -> Unit = {
        QuadetiaGeneralErrorScreen(
            QuadetiaGeneralErrorUiConfig(
                "title",
                "description",
                "a@mail.example",
                2131230916,
                primaryButtonText = "primary_button_text",
                secondaryButtonText = "secondary_button_text"
            ),
            SnackbarHostState(),
            {},
            {}
        )
    }
}
