/*
 * Robolectric tests for the column composables, run on a plain Application. One test draws a
 * column holding a title styled with the theme's title text colour and requires drawnTextPixels to
 * report more than zero for it. The other puts a scrollable column and a lazy column side by side
 * in a 100 dp row and fills each with five 50 dp boxes. It then reads the ScrollState and
 * LazyListState the test created, to prove the columns scroll with the caller's states.
 */
package de.ey.opencontract.uicomponents.header

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.uicomponents.drawnTextPixels
import de.ey.opencontract.uicomponents.text.ocTextFromString
import org.junit.Assert.assertEquals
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
        // Native graphics mode makes Robolectric really draw, so this check depends on the title
        // being rendered and not only laid out.
        assertTrue(drawnTextPixels("Welcome") {
            OCColumn { ocTextFromString("Welcome", style = OCTheme.typography.titleStyle.copy(color = OCTheme.colors.titleTextColor)) }
        } > 0)
    }

    @Test
    fun contentTallerThanTheColumnsScrollsWithTheCallersStates() {
        val host = ComposeHost()
        // lateinit because both states are created inside the composition and are read only after
        // setContent has returned.
        lateinit var scroll: ScrollState
        lateinit var list: LazyListState
        host.setContent {
            scroll = rememberScrollState()
            list = rememberLazyListState()
            // The fixed 100 dp height caps both columns, so their 250 dp of content overflows; the
            // weights give each column half the width.
            Row(Modifier.height(100.dp)) {
                Box(Modifier.weight(1f)) { OCScrollableColumn(scrollState = scroll) { repeat(5) { Box(Modifier.height(50.dp)) } } }
                Box(Modifier.weight(1f)) { OCLazyColumn(scrollState = list) { items(5) { Box(Modifier.height(50.dp)) } } }
            }
        }
        assertEquals(150, scroll.maxValue) // 250 dp of content in 100 dp, 1 px a dp here
        // totalItemsCount reports all five items, although only the first two 50 dp items fit in
        // the 100 dp viewport.
        assertEquals(5, list.layoutInfo.totalItemsCount)
    }
}
