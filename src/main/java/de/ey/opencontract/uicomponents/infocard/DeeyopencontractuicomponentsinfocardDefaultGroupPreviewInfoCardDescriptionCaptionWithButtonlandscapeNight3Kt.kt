/*
 * Stores a composable lambda that renders PreviewInfoCardDescriptionCaptionWithButton.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

internal object DeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardDescriptionCaptionWithButtonlandscapeNight3Kt {
    val `descriptionCaptionWithButtonLandscapeNight3Content`:  @Composable () -> Unit = @Composable {
        // Called with no arguments; this lambda sets neither night mode nor landscape.
        PreviewInfoCardDescriptionCaptionWithButton()
    }
    

    
}
