/*
 * Sand is a singleton subclass of IllustrationCardBackgroundColor with no members.
 */
package de.ey.opencontract.uicomponents.illustrationcard

object Sand : IllustrationCardBackgroundColor()
