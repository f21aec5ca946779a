/*
 * Provides a single composable lambda, created once with this object, that simply invokes
 * PreviewDefaultBannerWithIconOnly.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultBannerWithIconOnlylandscapeNight3Kt {
    val `lambda-1`: @Composable () -> Unit = {
        PreviewDefaultBannerWithIconOnly()
    }
}
