/*
 * Supplies the default integrations by building a new DefaultExternalLinkNavigator from the
 * current LocalContext on each call. Being read-only composable, it only reads composition locals
 * and stores nothing.
 */
package de.ey.opencontract.base.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import de.ey.opencontract.base.integration.DefaultExternalLinkNavigator

class DefaultOCIntegration : OCIntegrations {
    @ReadOnlyComposable
    @Composable
    override fun getExternalLinkNavigator(): DefaultExternalLinkNavigator {
        return DefaultExternalLinkNavigator(LocalContext.current)
    }
}
