package de.quadetia.pro.vorsorgekompass.ui.overview.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.PushNotificationDialogUiState

@Preview
@Composable
private fun PushNotificationDialogPreview() {
    // Only the UI state is passed, so the dialog's other parameters must keep defaults. An enabled
    // button previews its active look.
    VorsorgekompassPushNotificationDialog(
        pushNotificationUiState = PushNotificationDialogUiState(
            isButtonEnabled = true,
            title = "Bleibe zu Deinem Vorsorgeplan auf dem Laufenden",
            confirmationText = "Aktiviere Push-Benachrichtigungen, um  Erinnerungen zu Deinen Vorsorgeuntersuchungen zu erhalten.",
            confirmButtonText = "Aktivieren",
            dismissButtonText = "Überspringen",
        )
    )
}
