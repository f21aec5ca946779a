/*
 * Paging metadata decoded by kotlinx.serialization; each field falls back to null when its key is
 * absent.
 */
package de.quadetia.pro.healthmagazin.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Pagination(
    val totalCount: Int? = null,
    val totalPages: Int? = null,
    val currentPage: Int? = null,
    val pageSize: Int? = null
)
