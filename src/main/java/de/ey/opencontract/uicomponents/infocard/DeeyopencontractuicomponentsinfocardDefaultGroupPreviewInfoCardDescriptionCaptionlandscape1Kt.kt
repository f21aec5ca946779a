package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

internal object DeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardDescriptionCaptionlandscape1Kt {
    /**
     * Calls PreviewInfoCardDescriptionCaption with no arguments; this lambda sets no landscape
     * setting.
     */
    val `descriptionCaptionLandscape1Content`:  @Composable () -> Unit = @Composable {
        PreviewInfoCardDescriptionCaption()
    }
    

    
}
