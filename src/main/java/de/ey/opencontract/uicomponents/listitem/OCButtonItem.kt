/*
 * Immutable value pairing a button's title and description with its deeplink string; equality
 * compares all three.
 */
package de.ey.opencontract.uicomponents.listitem

data class OCButtonItem(
    val title: String,
    val deeplink: String,
    val description: String,
)
