package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

internal object DeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardCaptionSmallIconportraitNight2Kt {
    /**
     * Calls previewInfoCardCaptionSmallIcon with no arguments; nothing in this lambda itself sets
     * night mode or orientation.
     */
    val `captionSmallIconPortraitNight2Content`:  @Composable () -> Unit = @Composable {
        `previewInfoCardCaptionSmallIcon`()
    }
    

    
}
