package de.ey.challenge.data.model.response

/**
 * Models a bare top-level JSON array; an empty array decodes to an empty list.
 */
typealias RecipeSearchResponse = List<RecipeSearchResponseItem>
