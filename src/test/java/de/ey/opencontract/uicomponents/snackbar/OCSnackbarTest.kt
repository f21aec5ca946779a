/*
 * Checks which snack bar is announced, that its actions reach their callbacks, and that each state
 * draws its message. The first test stacks an error snack bar with two actions above a success
 * snack bar with one action, and finds the actions by their content descriptions. The drawing
 * tests count the pixels of the message text, which needs the native graphics mode set on those
 * methods.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.foundation.layout.Column
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.R
import org.junit.Assert.assertEquals
import org.robolectric.annotation.GraphicsMode
import de.ey.opencontract.uicomponents.drawnTextPixels
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCSnackbarTest {

    @Test
    fun onlyTheErrorStateIsAnnouncedAndItsActionsReachTheirCallbacks() {
        val host = ComposeHost()
        val clicks = mutableListOf<String>()
        host.setContent {
            Column {
                OCSnackbar(
                    state = OCSnackbarState.Error,
                    message = OCSnackbarMessage("Saving failed"),
                    actions = OCSnackbarActions.TwoActions(
                        OCAction("Retry", onClick = { clicks += "retry" }),
                        OCAction("Dismiss", onClick = { clicks += "dismiss" }),
                    ),
                )
                OCSnackbar(
                    state = OCSnackbarState.Success,
                    message = OCSnackbarMessage("Saved"),
                    actions = OCSnackbarActions.SingleAction(OCAction("Undo", onClick = { clicks += "undo" })),
                )
            }
        }
        // The error label is read from the string resources, so the test follows whatever text
        // that resource holds. single asserts that only one node carries it, which leaves the
        // success snack bar unannounced.
        val errorLabel = host.activity.getString(R.string.OC_SNACKBAR_STATE_ERROR)
        // The label is on the error snack bar, above the success one's message.
        assertTrue(host.byDescription(errorLabel).single().boundsInRoot.bottom <= host.byText("Saved").single().boundsInRoot.top)

        // The taps run in a different order from the declarations. The recorded order therefore
        // shows that each tap reached its own callback.
        host.tap(host.byDescription("Dismiss").single())
        host.tap(host.byDescription("Undo").single())
        host.tap(host.byDescription("Retry").single())

        assertEquals(listOf("dismiss", "undo", "retry"), clicks)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun warningAndSuccessSnackbarsShowTheirMessage() {
        for (state in listOf(OCSnackbarState.Warning, OCSnackbarState.Success)) {
            // The state is used as the assertion message, so a failure names the state whose
            // message drew no pixels.
            assertTrue("$state", drawnTextPixels("Saved") { OCSnackbar(state = state, message = OCSnackbarMessage("Saved")) } > 0)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anErrorSnackbarShowsItsMessage() {
        // A pixel count above zero means the error state also drew its message text.
        assertTrue(drawnTextPixels("Saving failed") { OCSnackbar(state = OCSnackbarState.Error, message = OCSnackbarMessage("Saving failed")) } > 0)
    }
}
