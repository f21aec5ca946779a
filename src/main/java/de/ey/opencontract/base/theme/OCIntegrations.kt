/*
 * Defines the hook that composables read to get an external link navigator. One shared
 * DefaultOCIntegration instance serves as the default.
 */
package de.ey.opencontract.base.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import de.ey.opencontract.base.integration.DefaultExternalLinkNavigator

interface OCIntegrations {
    @Composable
    @ReadOnlyComposable
    fun getExternalLinkNavigator(): DefaultExternalLinkNavigator

    companion object {
        val defaultIntegrations = DefaultOCIntegration()
    }
}
