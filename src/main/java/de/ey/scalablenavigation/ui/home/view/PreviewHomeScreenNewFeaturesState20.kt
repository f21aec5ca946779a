/*
 * Singleton String-to-Unit function with an empty body, supplied as searchScreenContent.
 */
package de.ey.scalablenavigation.ui.home.view

internal object PreviewHomeScreenNewFeaturesState20 : Function1<String, Unit> {
  override fun invoke(it: String) {
  }
}
