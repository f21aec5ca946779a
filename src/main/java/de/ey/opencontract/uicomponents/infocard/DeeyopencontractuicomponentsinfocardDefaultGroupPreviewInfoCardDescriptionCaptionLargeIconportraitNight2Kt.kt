/*
 * Stores a composable lambda that renders PreviewInfoCardDescriptionCaptionLargeIcon.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

internal object DeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardDescriptionCaptionLargeIconportraitNight2Kt {
    val `descriptionCaptionLargeIconPortraitNight2Content`:  @Composable () -> Unit = @Composable {
        // Called with no arguments; this lambda sets neither night mode nor portrait orientation.
        PreviewInfoCardDescriptionCaptionLargeIcon()
    }
    

    
}
