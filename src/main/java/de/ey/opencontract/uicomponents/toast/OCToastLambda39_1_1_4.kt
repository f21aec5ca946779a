/*
 * Another shared no-argument callback object; invoking it changes nothing.
 */
package de.ey.opencontract.uicomponents.toast

internal object OCToastLambda39_1_1_4 : Function0<Unit> {
  override operator fun invoke() {
    // Intentionally does nothing.
  }
}
