/*
 * Stores a composable lambda that renders PreviewInfoCardDescriptionCaptionLargeIcon.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

internal object DeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardDescriptionCaptionLargeIconlandscapeNight3Kt {
    val `descriptionCaptionLargeIconLandscapeNight3Content`:  @Composable () -> Unit = @Composable {
        // Called with no arguments; this lambda sets neither night mode nor landscape.
        PreviewInfoCardDescriptionCaptionLargeIcon()
    }
    

    
}
