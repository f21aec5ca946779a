/*
 * A no-argument callback whose invoke does nothing when called.
 */
package de.ey.opencontract.uicomponents.topnavigation

internal object OCTopNavigationPreviewLambda12Click2 : () -> Unit {
  override fun invoke() {
  }
}
