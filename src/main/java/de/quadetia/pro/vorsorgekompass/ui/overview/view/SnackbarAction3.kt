/*
 * Provides a third no-argument action with an empty invoke that returns Unit.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.view

internal object SnackbarAction3 : Function0<Unit> {
  override fun invoke() {
  }
}
