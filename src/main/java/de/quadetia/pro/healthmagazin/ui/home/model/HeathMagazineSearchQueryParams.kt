/*
 * Holds a search's next page number, defaulting to zero, and its tag list.
 */
package de.quadetia.pro.healthmagazin.ui.home.model

data class HeathMagazineSearchQueryParams(
    val nextPage: Int = 0,
    val tags: List<String> = emptyList(),
)
