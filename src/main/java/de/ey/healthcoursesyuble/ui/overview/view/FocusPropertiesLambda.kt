package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.ui.focus.FocusProperties

/**
 * Used on the location input field; always passes false to b, whatever the properties held.
 */
internal object FocusPropertiesLambda : Function1<FocusProperties, Unit> {
    override fun invoke(properties: FocusProperties) {
        properties.b(false)
        return
    }
}
