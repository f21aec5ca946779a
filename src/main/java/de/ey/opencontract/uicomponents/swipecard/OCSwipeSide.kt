/*
 * Closed set of four swipe directions, so a when over them can cover every case.
 */
package de.ey.opencontract.uicomponents.swipecard

sealed class OCSwipeSide {
  object Start : OCSwipeSide()
  object End : OCSwipeSide()
  object Top : OCSwipeSide()
  object Bottom : OCSwipeSide()
}
