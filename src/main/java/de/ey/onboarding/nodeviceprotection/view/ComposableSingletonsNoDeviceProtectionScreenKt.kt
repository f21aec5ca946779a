/*
 * Holds two composable lambdas as shared fields. One draws each snackbar with the app-exit warning
 * snackbar. The other draws the no-device-protection screen with fixed inputs.
 */
package de.ey.onboarding.nodeviceprotection.view

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import de.ey.commons.utils.ShowAppExitWarningSnackBar
import de.ey.onboarding.nodeviceprotection.viewmodel.NoDeviceProtectionUIState

object ComposableSingletonsNoDeviceProtectionScreenKt {
    /**
     * Each snackbar is drawn through the shared ShowAppExitWarningSnackBar.
     */
    @JvmField
    val `lambda-1`: @Composable (SnackbarData) -> Unit = { snackbarData ->
        ShowAppExitWarningSnackBar(snackbarData)
    }

    /**
     * Both callbacks are empty lambdas, so the screen's actions do nothing. A new
     * SnackbarHostState is built each time this lambda runs, and nothing here shows a snackbar on
     * it.
     */
    @JvmField
    val `lambda-2`: @Composable () -> Unit = {
        NoDeviceProtectionScreen(
            {},
            {},
            SnackbarHostState(),
            NoDeviceProtectionUIState(
                "No_Device_Protection_Screen_Title",
                "No_Device_Protection_Screen_Description",
                "Faq_Button_Test_Text",
                "Setting_Button_Text",
                "Guest_User_Button_Text"
            )
        )
    }
}
