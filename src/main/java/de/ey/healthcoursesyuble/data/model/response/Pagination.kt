/*
 * Serializable paging metadata; all fields default to null, so missing keys decode without error.
 */
package de.ey.healthcoursesyuble.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Pagination(
    val currentPage: Int? = null,
    val pageSize: Int? = null,
    val sort: String? = null,
    val totalPages: Int? = null,
    val totalResults: Int? = null
)
