/*
 * Singleton Boolean-to-Unit callback whose invoke ignores the passed flag.
 */
package de.ey.scalablenavigation.ui.home.view

internal object PreviewHomeScreenSuccessState13 : Function1<Boolean, Unit> {
  override fun invoke(it: Boolean) {
  }
}
