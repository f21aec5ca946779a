package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.ui.focus.FocusProperties

/**
 * Used on the location input field; always sets canFocus to false, whatever the properties held.
 */
internal object FocusPropertiesLambda : Function1<FocusProperties, Unit> {
    override fun invoke(properties: FocusProperties) {
        properties.canFocus = false
        return
    }
}
