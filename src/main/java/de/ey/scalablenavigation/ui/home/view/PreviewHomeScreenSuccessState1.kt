/*
 * Singleton String-to-Unit callback whose invoke ignores its argument entirely.
 */
package de.ey.scalablenavigation.ui.home.view

internal object PreviewHomeScreenSuccessState1 : Function1<String, Unit> {
  override fun invoke(it: String) {
  }
}
