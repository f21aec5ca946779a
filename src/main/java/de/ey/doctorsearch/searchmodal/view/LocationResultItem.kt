/*
 * Renders one row of a lazy location list. invoke looks up the row's LocationResult by index and
 * builds a label with the first query-matching word wrapped in <b> tags. It passes that label,
 * with a remembered click handler, to LocationSearchListItem.
 */
package de.ey.doctorsearch.searchmodal.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import de.ey.doctorsearch.network.domain.model.doctorSearchModal.LocationResult
import de.ey.opencontract.base.theme.OCTheme

/**
 * A single row of the location search list. Shows the result with the first word matching
 * [query] in bold (or the fallback text if none matches) and reports clicks to [onItemClick].
 */
class LocationResultItem(
    private val results: List<Map.Entry<Int, LocationResult>>,
    private val onItemClick: (LocationResult) -> Unit,
    private val query: String,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within results; an index out of range throws from the list lookup.
        val locationResult = results[index].value
        // Splits on single spaces and tests startsWith ignoring case: for query "ber" and text
        // "10115 Berlin" the word "Berlin" is chosen, and an empty query matches the first word.
        val wb = locationResult.displayText().split(" ").firstOrNull { s ->
            s.startsWith(
                query,
                ignoreCase = true
            )
        }
        // replace swaps every occurrence of the matched word, giving "10115 <b>Berlin</b>"; when
        // no word matches, the fallback text is shown without markup.
        val firstOrNull = wb?.let { locationResult.displayText().replace(it, "<b>$wb</b>") }
            ?: locationResult.fallbackText()
        // Keyed on both the callback and the result, so the same click object survives
        // recomposition until either one changes.
        val onClick = remember(onItemClick, locationResult) {
            LocationResultClick(
                onItemClick,
                locationResult
            )
        }


        LocationSearchListItem(
            text = firstOrNull,
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(
                    start = 0.dp,
                    top = OCTheme.dimens.itemTop,
                    end = 0.dp,
                    bottom = OCTheme.dimens.itemBottom
                )
                .testTag("LocationSearchResult")
        )
    }
}
