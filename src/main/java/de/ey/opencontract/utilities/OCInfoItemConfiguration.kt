/*
 * Holds an info item's required text plus an optional icon, icon URL, background color, alt text
 * and leading flag.
 */
package de.ey.opencontract.utilities

import androidx.compose.runtime.Composable

data class OCInfoItemConfiguration(
    val icon: (@Composable () -> Unit)? = null,
    val iconUrl: String? = null,
    val text: String,
    val isLeading: Boolean = true,
    val bgColor: String? = null,
    val altText: String? = null
)
