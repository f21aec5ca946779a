/*
 * Shared no-argument callback; invoke returns Unit with no side effects.
 */
package de.ey.opencontract.uicomponents.toast

internal object OCToastLambda8_1_2 : Function0<Unit> {
  override operator fun invoke() {
    // Intentionally does nothing.
  }
}
