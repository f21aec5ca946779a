/*
 * One shared no-argument callback object; calling it has no effect.
 */
package de.ey.opencontract.uicomponents.toast

internal object OCToastLambda39_1_1_2 : Function0<Unit> {
  override operator fun invoke() {
    // Intentionally does nothing.
  }
}
