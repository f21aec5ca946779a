/*
 * Holds one reusable composable lambda whose only job is calling PreviewDefaultBannerWithIconOnly
 * without arguments.
 */
package de.ey.opencontract.uicomponents.banner

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbannerDefaultGroupPreviewDefaultBannerWithIconOnlylandscape1Kt {
    val `lambda-1`: @Composable () -> Unit = {
        PreviewDefaultBannerWithIconOnly()
    }
}
