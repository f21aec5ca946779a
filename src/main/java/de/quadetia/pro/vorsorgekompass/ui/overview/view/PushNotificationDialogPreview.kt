package de.quadetia.pro.vorsorgekompass.ui.overview.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.PushNotificationDialogUiState

@Preview
@Composable
private fun PushNotificationDialogPreview() {
    // Only the UI state is passed, so the dialog's other parameters keep their defaults. The dialog
    // is shown.
    VorsorgekompassPushNotificationDialog(
        uiState = PushNotificationDialogUiState(
            showDialog = true,
            titleText = "Bleibe zu Deinem Vorsorgeplan auf dem Laufenden",
            bodyText = "Aktiviere Push-Benachrichtigungen, um  Erinnerungen zu Deinen Vorsorgeuntersuchungen zu erhalten.",
            primaryButtonText = "Aktivieren",
            secondaryButtonText = "Überspringen",
        )
    )
}
