/*
 * Renders the Sentry screen with a real SentryViewModel, checks that its title is shown, and
 * checks that the crash button throws a RuntimeException with a fixed message.
 */
package de.ey.engineroom.sentry

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import de.ey.engineroom.sentry.view.SentryScreen
import de.ey.engineroom.sentry.viewmodel.SentryViewModel
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SentryScreenTest {

    @Test
    fun theCrashButtonThrowsTheSentryTestException() {
        val host = ComposeHost()
        host.setContent { SentryScreen(viewModel = SentryViewModel()) }
        assertTrue(host.byText("Sentry").isNotEmpty())

        val button = host.byDescription("Crash the App").single()
        // The OnClick semantics action is invoked directly on the test thread, so the thrown
        // exception reaches assertThrows without going through a simulated tap.
        val crash = assertThrows(RuntimeException::class.java) { button.config[SemanticsActions.OnClick].action!!.invoke() }
        assertEquals("Hello to the Sentry", crash.message)
    }
}
