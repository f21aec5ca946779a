/*
 * Same pass-through as CheckboxChangeListener: each checked value goes unchanged to the wrapped
 * callback.
 */
package de.ey.scalablenavigation.ui.setting.screens.dataexport.view

internal class CheckboxChangeListenerAlt(
  private val onCheckedChange: (Boolean) -> Unit,
) : (Boolean) -> Unit {
  override operator fun invoke(checked: Boolean) {
    onCheckedChange.invoke(checked)
  }
}
