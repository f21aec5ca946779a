/*
 * Keeps a single composable lambda, built once when the object loads, that calls
 * PreviewDefaultBannerWithIconAndAction unchanged.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultBannerWithIconAndActionportraitNight2Kt {
    val `lambda-1`: @Composable () -> Unit = {
        PreviewDefaultBannerWithIconAndAction()
    }
}
