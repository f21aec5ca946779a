package de.quadetia.pro.vorsorgekompass.ui.overview.view

import android.app.Application
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.remember
import de.ey.opencontract.uicomponents.ComposeHost
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.PushNotificationEnableState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OverviewScreenSnackBarHostTest {

    @Test
    fun theActivationResultSnackbarShownByTheOverviewHostRunsItsOkayAction() {
        var okays = 0
        val host = ComposeHost()
        // Wired as OverviewScreenRoute wires them: the push delegate shows, the overview host draws.
        host.setContent {
            val hostState = remember { SnackbarHostState() }
            PushNotificationEnableStateDelegate(
                pushNotificationEnableState = PushNotificationEnableState.ResultSnackbar.ShowSuccessSnackbar("Aktiviert", "Okay"),
                snackbarHostState = hostState,
                onAction = { okays++ },
            )
            OverviewScreenSnackBarHost(hostState)
        }

        // The action button carries its label as text or, in the OC snackbar, as description.
        host.tap((host.byText("Okay") + host.byDescription("Okay")).first())

        assertEquals(1, okays)
    }
}
