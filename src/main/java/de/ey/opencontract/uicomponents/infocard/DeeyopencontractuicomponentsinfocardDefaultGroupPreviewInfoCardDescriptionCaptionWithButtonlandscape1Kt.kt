package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

internal object DeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardDescriptionCaptionWithButtonlandscape1Kt {
    /**
     * Calls PreviewInfoCardDescriptionCaptionWithButton with no arguments; this lambda sets no
     * landscape setting.
     */
    val `descriptionCaptionWithButtonLandscape1Content`:  @Composable () -> Unit = @Composable {
        PreviewInfoCardDescriptionCaptionWithButton()
    }
    

    
}
