/*
 * Renders the guest login prompt with a plugin config that supplies its four texts, then checks
 * that the title and description reach the screen and that the positive button fires both
 * callbacks. The dialog opens its own window, outside the activity's view tree. So dialogNodes
 * reads every attached root view from the platform's window manager, skips the host activity's
 * decor view and collects merged semantics from the compose roots it finds. The host is idled
 * after the click so its effects land before calls is checked.
 */
package de.quadetia.pro.motivation.ui.activity.view

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import de.quadetia.pro.motivation.data.repository.MotivationCommonRepositoryImpl
import de.quadetia.pro.motivation.ui.activity.viewmodel.GuestLoginPromptDialogViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuestLoginPromptDialogTest {

    /** Semantics of the compose dialog windows showing over the host's activity. */
    private fun dialogNodes(host: ComposeHost): List<SemanticsNode> {
        // Depth-first search that returns the first compose root in a view tree, or null when the
        // tree holds none; a view that is neither a root nor a group ends that branch.
        fun find(view: View): ViewRootForTest? = when (view) {
            is ViewRootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Reads the window manager's private list of every attached root view, since a dialog
        // window is not a child of the activity's own view tree.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // Dropping the decor view by identity leaves only the windows shown over the activity,
        // such as the dialog.
        return views.filter { it !== host.activity.window.decorView }
            .mapNotNull { find(it) }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    @Test
    fun theConfiguredPromptLeadsAGuestToTheLogin() {
        val configs = PluginConfigManager().apply {
            // The raw JSON is stored under the plugin's key directly, and the repository reads the
            // dialog texts from this map.
            configs["de.quadetia.pro.motivation"] =
                """{"loginPromptDialogScreen":{"title":"Jetzt anmelden","description":"Merke dir Aktivitäten",
                   "positiveButton":"Anmelden","negativeButton":"Später"}}"""
        }
        val manager = OCNetworkManager(
            DefaultOCHttpClientProvider(ApplicationProvider.getApplicationContext()),
            OCExceptionHandlerImpl(CrashReportingRepositoryImpl())
        )
        val model = GuestLoginPromptDialogViewModel(MotivationCommonRepositoryImpl(manager, configs, OCMasterDataManagerImpl()))
        val calls = mutableListOf<String>()
        val host = ComposeHost()
        host.setContent {
            GuestLoginPromptDialog(visible = true, onLoginButtonClick = { calls += "login" }, onDialogClose = { calls += "close" }, model = model)
        }

        // The title is announced through its content description.
        val texts = dialogNodes(host).flatMap {
            it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } +
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        // The title is matched by prefix because its description may carry more text after it; the
        // collected list is the failure message.
        assertTrue(texts.toString(), texts.any { it.startsWith("Jetzt anmelden") } && "Merke dir Aktivitäten" in texts)
        // The positive button is found by its test tag and clicked by invoking its click action
        // directly.
        dialogNodes(host).first { it.config.getOrNull(SemanticsProperties.TestTag) == "MotivationOverviewGuestLoginPromptPositiveButton" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        host.idle()

        // One positive click is expected to report the login first and then the close, in that
        // order.
        assertEquals(listOf("login", "close"), calls)
    }
}
