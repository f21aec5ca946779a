/*
 * Stores a composable lambda that renders PreviewInfoCardDescriptionCaptionWithButton.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

internal object DeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardDescriptionCaptionWithButtonportraitNight2Kt {
    val `descriptionCaptionWithButtonPortraitNight2Content`:  @Composable () -> Unit = @Composable {
        // Called with no arguments; this lambda sets neither night mode nor portrait orientation.
        PreviewInfoCardDescriptionCaptionWithButton()
    }
    

    
}
