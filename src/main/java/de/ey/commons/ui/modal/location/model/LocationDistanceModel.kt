package de.ey.commons.ui.modal.location.model

/**
 * Represents an entry of the location distance modal.
 *
 * @param id id of the entry.
 * @param title title of the entry.
 */
data class LocationDistanceModel(val id: String, val title: String)
