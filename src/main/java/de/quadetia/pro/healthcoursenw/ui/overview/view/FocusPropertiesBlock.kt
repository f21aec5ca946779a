/*
 * Focus-properties block that marks a component as unable to take focus.
 */
package de.quadetia.pro.healthcoursenw.ui.overview.view

import androidx.compose.ui.focus.FocusProperties

internal object FocusPropertiesBlock : (FocusProperties) -> Unit {
    override fun invoke(properties: FocusProperties) {
        properties.canFocus = false
    }
}
