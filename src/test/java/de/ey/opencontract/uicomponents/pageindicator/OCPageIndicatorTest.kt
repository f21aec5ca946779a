package de.ey.opencontract.uicomponents.pageindicator

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OCPageIndicatorTest {

    @Test
    fun aWidePageKeepsItsOwnHeightSoTheDotsSitRightBelowIt() {
        val host = ComposeHost()
        host.setContent {
            OCPageIndicator(
                modifier = Modifier.width(300.dp),
                pages = listOf { Box(Modifier.fillMaxWidth().height(50.dp).testTag("page")) },
                pageState = rememberPagerState(pageCount = { 1 }),
            )
        }
        val page = host.byTag("page").boundsInRoot
        val dots = host.byTag("OCPageDotsIndicator").boundsInRoot
        // The gap is the theme spacing, not the 250 dp a page as tall as it is wide would leave.
        assertTrue("page $page, dots $dots", dots.top - page.bottom < page.height)
    }
}
