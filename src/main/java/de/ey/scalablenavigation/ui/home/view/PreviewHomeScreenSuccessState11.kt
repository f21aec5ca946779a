/*
 * Singleton no-argument callback whose invoke has an empty body.
 */
package de.ey.scalablenavigation.ui.home.view

internal object PreviewHomeScreenSuccessState11 : Function0<Unit> {
  override fun invoke() {
  }
}
