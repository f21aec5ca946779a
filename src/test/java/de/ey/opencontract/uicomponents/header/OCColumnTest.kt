package de.ey.opencontract.uicomponents.header

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.drawnTextPixels
import de.ey.opencontract.uicomponents.text.ocTextFromString
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCColumnTest {

    // Screens such as the guest view of "your domain" write their title in titleTextColor straight on the column.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTitleInTheThemeTextColourShowsOnTheColumn() {
        assertTrue(drawnTextPixels("Welcome") {
            OCColumn { ocTextFromString("Welcome", style = OCTheme.typography.titleStyle.copy(color = OCTheme.colors.titleTextColor)) }
        } > 0)
    }
}
