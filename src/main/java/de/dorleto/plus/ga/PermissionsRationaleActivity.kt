/*
 * Shows a fixed privacy-policy web page in its own Compose activity, which closes itself when the
 * web view reports a back action.
 */
package de.dorleto.plus.ga

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.webview.OCWebView

class PermissionsRationaleActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // finish() closes only this activity and returns to whichever activity started it.
            PermissionsRationaleScreen(onClose = { finish() })
        }
    }
}

@Composable
fun PermissionsRationaleScreen(onClose: () -> Unit) {
    OCColumn {
        // onBack is the only route to onClose here. The built-in back button is hidden, so
        // OCWebView alone decides when the activity finishes.
        OCWebView(
            url = "https://portal.example/sites/privacy-policy?ecid=ECID_PLACEHOLDER",
            title = "",
            showBackButton = false,
            enableToolbar = true,
            onBack = onClose
        )
    }
}
