package de.ey.opencontract.uicomponents.webview

import android.content.Context
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The content a [WebViewState] loads: a URL with its extra request headers.
 */
sealed class WebContent {
    data class Url(
        val url: String,
        val additionalHttpHeaders: Map<String, String> = emptyMap(),
    ) : WebContent()
}

/**
 * Drives a [WebView] from outside: back, forward, reload, and whether back/forward are possible.
 * The [AccompanistWebViewClient] keeps [canGoBack] and [canGoForward] up to date.
 */
@Stable
class WebViewNavigator(private val coroutineScope: CoroutineScope) {

    private sealed interface NavigationEvent {
        object Back : NavigationEvent
        object Forward : NavigationEvent
        object Reload : NavigationEvent
        object StopLoading : NavigationEvent
    }

    private val navigationEvents: MutableSharedFlow<NavigationEvent> = MutableSharedFlow(replay = 1)

    var canGoBack: Boolean by mutableStateOf(false)
        internal set

    var canGoForward: Boolean by mutableStateOf(false)
        internal set

    internal suspend fun handleNavigationEvents(webView: android.webkit.WebView) {
        navigationEvents.collect { event ->
            when (event) {
                NavigationEvent.Back -> webView.goBack()
                NavigationEvent.Forward -> webView.goForward()
                NavigationEvent.Reload -> webView.reload()
                NavigationEvent.StopLoading -> webView.stopLoading()
            }
        }
    }

    fun navigateBack() {
        coroutineScope.launch { navigationEvents.emit(NavigationEvent.Back) }
    }

    fun navigateForward() {
        coroutineScope.launch { navigationEvents.emit(NavigationEvent.Forward) }
    }

    fun reload() {
        coroutineScope.launch { navigationEvents.emit(NavigationEvent.Reload) }
    }

    fun stopLoading() {
        coroutineScope.launch { navigationEvents.emit(NavigationEvent.StopLoading) }
    }
}

/**
 * A [WebViewState] that loads [url]; a new url replaces the content of the remembered state.
 */
@Composable
fun rememberWebViewState(
    url: String,
    additionalHttpHeaders: Map<String, String> = emptyMap(),
): WebViewState =
    remember { WebViewState(WebContent.Url(url, additionalHttpHeaders)) }.apply {
        webContent.value = WebContent.Url(url, additionalHttpHeaders)
    }

@Composable
fun rememberWebViewNavigator(
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
): WebViewNavigator = remember(coroutineScope) { WebViewNavigator(coroutineScope) }

/**
 * An Android [android.webkit.WebView] in compose that loads the content of [state] and reports its
 * progress, title, icon and errors back into it through [client] and [chromeClient].
 *
 * @param captureBackPresses system back goes one page back while the page history allows it
 * @param onCreated called once the view is created, before the first load (settings go here)
 * @param onDispose called when the view leaves the composition
 */
@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    onCreated: (android.webkit.WebView) -> Unit = {},
    onDispose: (android.webkit.WebView) -> Unit = {},
    client: AccompanistWebViewClient = remember { AccompanistWebViewClient() },
    chromeClient: AccompanistWebChromeClient = remember { AccompanistWebChromeClient() },
    factory: ((Context) -> android.webkit.WebView)? = null,
) {
    var webView by remember { mutableStateOf<android.webkit.WebView?>(null) }

    BackHandler(captureBackPresses && navigator.canGoBack) {
        webView?.goBack()
    }

    webView?.let { view ->
        LaunchedEffect(view, navigator) {
            navigator.handleNavigationEvents(view)
        }
        val content = state.webContent.value
        LaunchedEffect(view, content) {
            when (content) {
                is WebContent.Url -> {
                    if (content.url.isNotEmpty() && content.url != view.url) {
                        view.loadUrl(content.url, content.additionalHttpHeaders.toMutableMap())
                    }
                }
            }
        }
    }

    client.state = state
    client.navigator = navigator
    chromeClient.state = state

    BoxWithConstraints(modifier) {
        // Fills the space the layout gives; wrap-content in a bounded direction follows it.
        val width = if (constraints.hasBoundedWidth && constraints.maxWidth != Constraints.Infinity) {
            LayoutParams.MATCH_PARENT
        } else {
            LayoutParams.WRAP_CONTENT
        }
        val height = if (constraints.hasBoundedHeight && constraints.maxHeight != Constraints.Infinity) {
            LayoutParams.MATCH_PARENT
        } else {
            LayoutParams.WRAP_CONTENT
        }
        AndroidView(
            factory = { context ->
                (factory?.invoke(context) ?: android.webkit.WebView(context)).apply {
                    onCreated(this)
                    layoutParams = FrameLayout.LayoutParams(width, height)
                    state.savedState?.let { restoreState(it) }
                    webChromeClient = chromeClient
                    webViewClient = client
                }.also { webView = it }
            },
            onRelease = { onDispose(it) },
        )
    }
}
