/*
 * Reads the URL, toolbar and full-screen options from intent extras and shows https pages in a
 * themed OCWebView. Any other URL is passed to openUrl, and the activity then closes at once.
 */
package de.ey.opencontract.uicomponents.webview

import android.content.ActivityNotFoundException
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.utilities.openUrl

import timber.log.Timber

class OCWebViewActivity : ComponentActivity() {
    /**
     * Keys of the extras that callers put into the launching intent.
     */
    companion object{
        const val ARGS_WEB_VIEW_URL_TO_LOAD = "ARGS_WEB_VIEW_URL_TO_LOAD"
        const val ARGS_WEB_VIEW_ENABLE_TOOLBAR = "ARGS_WEB_VIEW_ENABLE_TOOLBAR"

        const val ARGS_WEB_VIEW_TOOLBAR_TITLE = "ARGS_WEB_VIEW_TOOLBAR_TITLE"

        const val ARGS_WEB_VIEW_FULL_SCREEN = "ARGS_WEB_VIEW_FULL_SCREEN"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra turns into the text "null", which then fails the https check and goes to
        // openUrl.
        val url = intent.getStringExtra(ARGS_WEB_VIEW_URL_TO_LOAD).toString()
        val enableToolbar = intent.getBooleanExtra(ARGS_WEB_VIEW_ENABLE_TOOLBAR, false)
        val toolbarTitle = intent.getStringExtra(ARGS_WEB_VIEW_TOOLBAR_TITLE).toString()
        val fullScreen = intent.getBooleanExtra(ARGS_WEB_VIEW_FULL_SCREEN, false)

        if (!url.startsWith("https://")) {
            try{
                openUrl(this, url)
            } catch (e:ActivityNotFoundException){
                Timber.d("Corresponding Application not available to render this")
            }
            finish()
            // Returning here keeps content from being set on an activity that is already
            // finishing.
            return
        }

        setContent {
            OCTheme {
                OCWebView(
                    url = url,
                    title = toolbarTitle,
                    fullScreen = fullScreen,
                    enableToolbar = enableToolbar,
                    onBack = { finish() }
                )
            }
        }
    }
}
