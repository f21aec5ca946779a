package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

internal object DeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardCaptionSmallIconportraitNight2Kt {
    /**
     * Calls PreviewInfoCardCaptionSmallIcon with no arguments; nothing in this lambda itself sets
     * night mode or orientation.
     */
    val `captionSmallIconPortraitNight2Content`:  @Composable () -> Unit = @Composable {
        PreviewInfoCardCaptionSmallIcon()
    }
    

    
}
