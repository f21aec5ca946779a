/*
 * Blue is a singleton case of the sealed illustration card background color.
 */
package de.ey.opencontract.uicomponents.illustrationcard

internal object Blue : IllustrationCardBackgroundColor()
