/*
 * Sample engine room state and a themed preview that renders the screen with it for tooling.
 */
package de.ey.engineroom.main.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.ey.engineroom.main.viewmodel.EngineRoomUiState
import de.ey.opencontract.base.theme.OCTheme

/**
 * Fixed sample values, used only by the preview below.
 */
val previewState = EngineRoomUiState(
    title = "Engine Room",
    subMenus = listOf("Feature flags", "Login"),
    version = "12.0.0",
)

@Preview
@Composable
private fun EngineRoomScreenPreview() {
    OCTheme {
        EngineRoomScreen(previewState)
    }
}
