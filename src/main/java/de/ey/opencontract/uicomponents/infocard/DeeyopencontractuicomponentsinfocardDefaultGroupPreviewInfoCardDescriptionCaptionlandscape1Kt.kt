package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

internal object DeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardDescriptionCaptionlandscape1Kt {
    /**
     * Calls previewInfoCardDescriptionCaption with no arguments; this lambda sets no landscape
     * setting.
     */
    val `descriptionCaptionLandscape1Content`:  @Composable () -> Unit = @Composable {
        `previewInfoCardDescriptionCaption`()
    }
    

    
}
