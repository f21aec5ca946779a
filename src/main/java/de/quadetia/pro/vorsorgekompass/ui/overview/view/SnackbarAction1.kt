/*
 * Provides a no-argument action whose invoke runs nothing and returns Unit.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.view

internal object SnackbarAction1 : Function0<Unit> {
  override fun invoke() {
  }
}
