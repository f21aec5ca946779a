/*
 * Holds one shared composable lambda that renders PreviewDefaultBannerWithIconAndAction with no
 * arguments, created once per object.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultBannerWithIconAndActionlandscapeNight3Kt {
    val `lambda-1`: @Composable () -> Unit = {
        PreviewDefaultBannerWithIconAndAction()
    }
}
