/*
 * Holds one stored composable lambda that draws PreviewInfoCardDescriptionSmallIconWithButton with
 * no arguments.
 */
package de.ey.opencontract.uicomponents.infocard

import androidx.compose.runtime.Composable

@Suppress("FunctionName", "ObjectPropertyName", "TopLevelPropertyNaming")
internal object ComposableSingletonsDeeyopencontractuicomponentsinfocardDefaultGroupPreviewInfoCardDescriptionSmallIconWithButtonportraitNight2Kt {
    /**
     * Set once when the object initializes, so every reader gets the same lambda instance.
     */
    val `lambda-1`: @Composable() () -> Unit = {
            PreviewInfoCardDescriptionSmallIconWithButton()
        }
}
