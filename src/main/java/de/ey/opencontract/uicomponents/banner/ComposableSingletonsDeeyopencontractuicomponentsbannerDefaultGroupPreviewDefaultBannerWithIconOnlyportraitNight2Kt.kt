/*
 * Keeps one composable lambda as a read-only property; invoking it calls
 * PreviewDefaultBannerWithIconOnly with no parameters.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultBannerWithIconOnlyportraitNight2Kt {
    val `lambda-1`: @Composable () -> Unit = {
        PreviewDefaultBannerWithIconOnly()
    }
}
