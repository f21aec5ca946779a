/*
 * Renders OverviewInfoScreenRoute for the goal overview, whose configured footer HTML holds a
 * link. The test waits until the link text is placed, then taps its first line with real touch
 * events. The VIEW intent it starts must carry the URL run through the stub's formatLink, which
 * appends "?ecid=1". tearDown clears the plugin configs so the next test starts from none.
 */
package de.ey.challenge.infoscreen.view

import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import de.ey.challenge.ChallengeTestManagers
import de.ey.challenge.data.repository.ChallengeRepositoryImpl
import de.ey.challenge.data.repository.ChallengeRepositoryMixedImpl
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoType
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoViewModel
import de.ey.commons.data.model.ShortLinkResponseModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.OCResult
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The overview info page: no action button, and a link in its text leaves through the user repository's link formatting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OverviewInfoScreenRouteTest {

    private val links = object : UserCommonRepository {
        override suspend fun checkUserState() = true
        override suspend fun hasAcceptedTerms() = true
        override suspend fun clearUserData() {}
        override fun clearSession() {}
        override suspend fun createShortLink(link: String): OCResult<ShortLinkResponseModel> = TODO()
        override fun formatLink(link: String) = "$link?ecid=1"
        override suspend fun upsertUserTransactions() = Unit
    }

    @After
    fun tearDown() {
        PluginConfigManager.instance.configs.clear()
    }

    /**
     * Polls for up to 30 s, forcing layout and idling each round; on timeout it returns quietly
     * and the following step fails.
     */
    private fun ComposeHost.awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            root()?.view?.requestLayout()
            idle()
            Thread.sleep(10)
        }
    }

    /**
     * singleOrNull yields null both when no node matches and when several do, so the wait keeps
     * polling in either case.
     */
    private fun ComposeHost.linkText() =
        nodes().singleOrNull { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("mehr erfahren") == true }

    /** A real tap on the first line of a text node, found from the node's own text layout. */
    private fun ComposeHost.tapFirstLine(node: SemanticsNode) {
        val layouts = mutableListOf<TextLayoutResult>()
        // The action fills the list with the node's text layout, and the list is expected to hold
        // exactly one.
        node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        val layout = layouts.single()
        val view = root()!!.view
        // Node bounds are in window coordinates, while dispatchTouchEvent wants coordinates inside
        // the view, so the view's window offset is subtracted.
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        val x = node.boundsInWindow.center.x - location[0]
        val y = node.boundsInWindow.top + (layout.getLineTop(0) + layout.getLineBottom(0)) / 2 - location[1]
        // A DOWN and an UP at the same point 10 ms apart make one tap with no drag; the meta state
        // is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    @Test
    fun aLinkInThePagesTextOpensTheFormattedAddressAndThePageHasNoButton() {
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put(
                "de.quadetia.pro.challenge",
                """{"infoScreenConfig":{"goalOverview":{"infoContent":{"header":"Ziele",
                "footer":"<p><a href=\"https://127.0.0.1/ziele\">Mehr erfahren</a></p>"}}}}"""
            ).toString()
        )
        val host = ComposeHost()
        // Built on the host activity's application, under a store named for this test.
        val managers = ChallengeTestManagers(host.activity.application, "overview_info_screen_route")
        val repository = ChallengeRepositoryImpl(
            ChallengeRepositoryMixedImpl(managers.networkManager, managers.configurationManager, PluginConfigManager.instance, OCMasterDataManagerImpl.instance)
        )
        // info_type picks the goal overview entry of infoScreenConfig.
        val model = OverviewInfoViewModel(SavedStateHandle(mapOf("info_type" to OverviewInfoType.GOAL_OVERVIEW)), repository, links)
        host.setContent { OverviewInfoScreenRoute(onBackPressed = {}, model = model) }
        // Bounds and text layout are only usable once the node is placed, so the tap waits for
        // that.
        host.awaitMain { host.linkText()?.layoutInfo?.isPlaced == true }

        // The info page offers no button, only its text.
        assertEquals(0, host.nodes().count { it.config.getOrNull(SemanticsProperties.TestTag) == "InfoScreen:Button" })

        host.tapFirstLine(host.linkText()!!)
        val opened = shadowOf(host.activity).nextStartedActivity
        // The safe calls turn a missing intent into a null pair, so the assertion fails instead of
        // throwing.
        assertEquals(Intent.ACTION_VIEW to "https://127.0.0.1/ziele?ecid=1", opened?.action to opened?.data?.toString())
    }
}
