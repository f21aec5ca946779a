/*
 * Shared no-argument callback object whose invoke body is empty.
 */
package de.ey.opencontract.uicomponents.toast

internal object OCToastLambda5_1_2 : Function0<Unit> {
  override operator fun invoke() {
    // Intentionally does nothing.
  }
}
