package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

internal object DeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardDescriptionCaptionLargeIconlandscape1Kt {
    /**
     * Calls PreviewInfoCardDescriptionCaptionLargeIcon with no arguments; this lambda sets no
     * landscape setting.
     */
    val `descriptionCaptionLargeIconLandscape1Content`:  @Composable () -> Unit = @Composable {
        PreviewInfoCardDescriptionCaptionLargeIcon()
    }
    

    
}
