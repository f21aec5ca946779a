/*
 * Singleton six-String callback with an empty body, passed as onSearchSubmitButtonClick, matching
 * that parameter's arity.
 */
package de.ey.scalablenavigation.ui.home.view

internal object PreviewHomeScreenNewFeaturesState3 : Function6<String, String, String, String,
    String, String, Unit> {
  override fun invoke(
    p1: String,
    p2: String,
    p3: String,
    p4: String,
    p5: String,
    p6: String,
  ) {
  }
}
