/*
 * A no-argument lambda that prints "Action 1 Clicked!" to standard output.
 */
package de.ey.opencontract.uicomponents.banner

internal val ComposableSingletonsOCBannerPreviewKtLambda1111: Function0<Unit> = {
  println("Action 1 Clicked!")
}
