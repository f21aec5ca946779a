/*
 * Provides a second no-argument action; calling it does nothing and returns Unit.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.view

internal object SnackbarAction2 : Function0<Unit> {
  override fun invoke() {
  }
}
