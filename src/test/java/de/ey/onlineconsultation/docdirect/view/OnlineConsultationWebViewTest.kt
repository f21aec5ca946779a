/*
 * Checks the DocDirect web view screen on its own, with its view model built by hand rather than
 * through navigation. The encoded session link sits in a SavedStateHandle, and the test checks
 * that the WebView loaded it decoded, with JavaScript on. HTTP errors are then fed straight to the
 * WebView's client: 401 leaves the state alone, while 503 raises the error dialog. That dialog
 * lives in its own window, so the OK button is found through the platform's list of root views and
 * Compose semantics. Tapping OK must pass 503 to the exit callback exactly once.
 */
package de.ey.onlineconsultation.docdirect.view

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import de.ey.onlineconsultation.docdirect.viewmodel.OnlineConsultationWebViewModel
import de.ey.onlineconsultation.repository.OnlineConsultRepoImpl
import de.ey.opencontract.module.analytics.OCAdobeAnalyticsService
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.configuration.OCConfigurationVault
import de.ey.opencontract.module.exceptionhandler.core.OCExceptionHandlerImpl
import de.ey.opencontract.module.exceptionhandler.repository.CrashReportingRepositoryImpl
import de.ey.opencontract.module.network.core.DefaultOCHttpClientProvider
import de.ey.opencontract.module.network.core.OCNetworkManager
import de.ey.opencontract.uicomponents.ComposeHost
import de.ey.opencontract.utilities.PluginConfigManager
import java.io.File
import java.net.URLEncoder
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnlineConsultationWebViewTest {

    /**
     * Depth-first and lazy; each root view is walked the same way, as single() and
     * filterIsInstance need.
     */
    private fun views(root: View): Sequence<View> = sequenceOf(root) +
        if (root is ViewGroup) (0 until root.childCount).asSequence().flatMap { views(root.getChildAt(it)) } else emptySequence()

    @Test
    fun sessionLinkOpensInTheWebViewAndAnHttpErrorLeavesWithItsCode() {
        // The spinner turns until the page finishes: frames run only when the clock advances.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val context = ApplicationProvider.getApplicationContext<Context>()
        PluginConfigManager.instance.loadConfigs(
            JSONObject().put("de.quadetia.pro.onlineconsultation", """{"homeScreen":{"webViewDialogBoxButtonTitle":"Zurück"}}""").toString()
        )
        val manager = OCNetworkManager(DefaultOCHttpClientProvider(context), OCExceptionHandlerImpl(CrashReportingRepositoryImpl()))
        val store = PreferenceDataStoreFactory.create {
            File.createTempFile("docdirect", ".preferences_pb").also { it.delete() }
        }
        // The query string checks that "?" and "=" survive encoding and decoding unchanged.
        val link = "https://docdirect.example/session/42?lang=de"
        val model = OnlineConsultationWebViewModel(
            OnlineConsultRepoImpl(manager),
            SavedStateHandle(mapOf("url" to URLEncoder.encode(link, "UTF-8"))),
            OCAnalyticsManager(OCAdobeAnalyticsService(), OCConfigurationManagerImpl(OCConfigurationVault(store), manager))
        )
        // Collects every code passed to the exit callback, so both a missing call and a repeated
        // call show up.
        val left = mutableListOf<Int?>()
        val host = ComposeHost()
        host.setContent { OnlineConsultationWebView(model) { left += it } }

        val webView = views(host.activity.window.decorView).filterIsInstance<WebView>().single()
        assertEquals(link, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)

        val client = shadowOf(webView).webViewClient
        val request = object : WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A response with no body; only the status matters to the client.
        fun answer(status: Int) = WebResourceResponse("text/html", "UTF-8", status, "Status", emptyMap(), null)
        // A 401 is left to the page; any other HTTP error shows the error dialog.
        client.onReceivedHttpError(webView, request, answer(401))
        host.idle()
        assertEquals(false, model.uiState.value.isShowWebViewDialog)
        client.onReceivedHttpError(webView, request, answer(503))
        host.idle()
        assertTrue(model.uiState.value.isShowWebViewDialog)

        // The dialog is a separate window that is not under the activity's decor view, so every
        // root view is read through reflection on the platform's window registry.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // Excludes the activity's own window and keeps only attached roots, which leaves the open
        // dialog's window.
        val ok = windows.filter { it !== host.activity.window.decorView && it.isAttachedToWindow }
            .flatMap { views(it).filterIsInstance<ViewRootForTest>().toList() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .single { it.config.getOrNull(SemanticsProperties.TestTag) == "OCRedirectButtonOk" }
        // Runs the button's click action directly instead of dispatching a touch event.
        ok.config[SemanticsActions.OnClick].action!!.invoke()
        host.idle()
        // One entry, 503, shows that the earlier 401 never called the callback and that OK passes
        // the code on once.
        assertEquals(listOf<Int?>(503), left)
    }
}
