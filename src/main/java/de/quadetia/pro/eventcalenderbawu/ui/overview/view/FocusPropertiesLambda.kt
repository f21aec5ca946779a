/*
 * A single shared focus-properties block that marks the modified element as unable to take focus.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import androidx.compose.ui.focus.FocusProperties

internal object FocusPropertiesLambda : (FocusProperties) -> Unit
{
    override fun invoke(properties: FocusProperties) {
        properties.canFocus = false
    }
}
