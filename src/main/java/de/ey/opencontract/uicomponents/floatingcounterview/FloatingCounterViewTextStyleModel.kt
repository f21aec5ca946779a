/*
 * Holds the optional text styles for the floating counter's title, value, added value, badge count
 * and dashboard title; any field may be null.
 */
package de.ey.opencontract.uicomponents.floatingcounterview

import androidx.compose.ui.text.TextStyle

data class FloatingCounterViewTextStyleModel(
    val titleTextStyle: TextStyle? = null,
    val valueTextStyle: TextStyle? = null,
    val addedValueTextStyle: TextStyle? = null,
    val badgeCountTextStyle: TextStyle? = null,
    val dashBoardTitleColor: TextStyle? = null,
)
