/*
 * Exposes the pager's current page as a () -> Int, reading currentPage anew on every call.
 */
package de.ey.doctorsearch.searchresults.view

import androidx.compose.foundation.pager.PagerState

internal class SearchResultsListScreenCurrentPage(
    private val pagerState: PagerState
) : () -> Int {
    override fun invoke(): Int {
        return pagerState.currentPage
    }
}
