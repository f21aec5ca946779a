/*
 * Renders an HTML fragment in an Android WebView hosted in Compose and styles it with the app
 * theme. Theme colors and text styles become a CSS block. The fragment is wrapped in a full page
 * with a fixed viewport, and that page loads half a second after the view is built. Each img tag
 * gets a click handler that calls into Kotlin through a JavaScript bridge named android. The
 * bridge passes the image URL to onImageClick only when suppressImageClick is false, and in that
 * mode anchors are also kept from navigating.
 */
package de.ey.opencontract.uicomponents.htmlcontentviewer

import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import de.ey.opencontract.base.theme.OCTheme

/**
 * With suppressImageClick true, image taps never reach onImageClick and links keep their normal
 * behaviour. With false, image taps report the image src and link taps are cancelled.
 */
@Composable
fun OCHtmlContentViewer(
    htmlData: String,
    suppressImageClick: Boolean = true,
    modifier: Modifier = Modifier,
    onImageClick: ((String) -> Unit)? = null,
) {
    // Theme values are read during composition, and the factory captures them when it builds the
    // WebView.
    val typography = OCTheme.typography
    val colors = OCTheme.colors
    val dimens = OCTheme.dimens
    // The bridge object lives as long as the WebView, so it reads the latest lambda through this
    // state rather than capturing the one from the first composition.
    val currentOnImageClick by rememberUpdatedState(onImageClick)

    // Masking with 0xFFFFFF drops the alpha byte so CSS gets a six-digit hex color, e.g. ARGB
    // 0xFF1A2B3C becomes "#1A2B3C".
    val linkColor = String.format("#%06X", 0xFFFFFF and colors.headlineText.toArgb())
    val textColor = String.format("#%06X", 0xFFFFFF and colors.bodyText.toArgb())
    val linkStyle = typography.headline3SemiBold
    val textStyle = typography.body1Regular
    Column(
        modifier = modifier
    ) {
        // The factory runs once per view; key recreates the view when htmlData or
        // suppressImageClick changes. Later theme changes do not reload the page.
        key(htmlData, suppressImageClick) {
        AndroidView(
            modifier = Modifier.testTag("Webview"),
            factory = { context ->
                WebView(context).apply {
                    val webSettings: WebSettings = settings
                    // JavaScript must be on for the injected onClick handlers and the android
                    // bridge to run.
                    webSettings.javaScriptEnabled = true
                    webSettings.loadWithOverviewMode = true
                    webSettings.setBuiltInZoomControls(false)
                    webSettings.setDisplayZoomControls(false)
                    fitsSystemWindows = true
                    // TextUnit.value is the bare number, so a 16.sp style yields the string
                    // "16.0".
                    val headlineSize: String = "${linkStyle.fontSize.value}"
                    val headlineWeight: String = "${linkStyle.fontWeight?.weight}"
                    val headlineLetterSpacing: String = dimens.headline3LetterSpacing.toString()
                    val headlineLineSize: String = "${linkStyle.lineHeight.value}"
                    val textSize: String = "${textStyle.fontSize.value}"
                    val textWeight: String = "${textStyle.fontWeight?.weight}"
                    val textLetterSpacing: String = dimens.body1LetterSpacing.toString()
                    val textLineSize: String = "${textStyle.lineHeight.value}"
                    // The two font faces are loaded from the app's bundled assets. strong elements
                    // get the headline style and color, p elements get the body style.
                    val fontAndColor =
                        """
                    <style>
                    body { margin: 0; padding: 0; }
                    img { width: 100%; height: auto }
                    @font-face {
                        font-family: 'headline3SemiBoldFont';
                        src: url('file:///android_asset/aok_buenosaires_semi_bold.ttf')
                    }
                    @font-face {
                        font-family: 'body1RegularFont';
                        src: url('file:///android_asset/aok_buenosaires_text_regular.ttf')
                    }
                  strong {
                            color: $linkColor;
                            font-size: $headlineSize;
                            font-weight: $headlineWeight;
                            font-family: 'headline3SemiBoldFont';
                            letter-spacing: ${headlineLetterSpacing}px;
                            line-height: ${headlineLineSize}px;
                        }
                    p {
                            color: $textColor;
                            font-size: $textSize;
                            font-weight: $textWeight;
                            font-family: 'body1RegularFont';
                            letter-spacing: ${textLetterSpacing}px;
                            line-height: ${textLineSize}px;
                    }
                    </style>
                    """
                    // Links are only followed when image clicks are suppressed
                    val disableLinks = if (!suppressImageClick) {
                        // Every occurrence of "<a" in the fragment gets an onClick that calls
                        // preventDefault, so tapping the anchor does not navigate.
                        htmlData.replace("<a", "<a onClick=\"event.preventDefault();\"")
                    } else {
                        htmlData
                    }
                    // The viewport meta fixes the scale at 1.0 and turns off user zoom, which
                    // matches the disabled zoom controls above.
                    val htmlContent =
                        """
                    <html>
                    <head>
                        <meta name='viewport' content='width=device-width, shrink-to-fit=YES, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>
                        $fontAndColor
                    </head>
                    <body>
                        $disableLinks
                    </body>
                    </html>
                    """.trimIndent()
                    // The delayed runnable runs after the factory block has returned, so the
                    // android interface added below is already registered when the page loads.
                    postDelayed(
                        {
                            // The img handler is injected whatever the value of
                            // suppressImageClick; filtering happens in onImageClicked. The null
                            // base URL means no origin is set for relative URLs.
                            loadDataWithBaseURL(
                                null,
                                htmlContent.replace("<img", """<img onClick="window.android.onImageClicked(this.src)""""),
                                "text/html",
                                "utf-8",
                                null,
                            )
                        },
                        500,
                    )
                    // The name "android" must match the window.android object that the injected
                    // img handlers call.
                    addJavascriptInterface(
                        object : Any() {
                            @JavascriptInterface
                            fun onImageClicked(url: String) {
                                // WebView calls bridge methods on its own background thread, not
                                // the UI thread, so the callback also runs off the main thread.
                                if (!suppressImageClick) {
                                    currentOnImageClick?.invoke(url)
                                }
                            }
                        },
                        "android",
                    )
                }
            },
        )
        }
    }
}
