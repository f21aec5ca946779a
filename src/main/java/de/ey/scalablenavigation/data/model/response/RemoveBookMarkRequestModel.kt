package de.ey.scalablenavigation.data.model.response

import kotlinx.serialization.Serializable

/**
 * Represents the payload sent when removing a bookmark.
 *
 * @property favorites  Value sent under the "favorites" key.
 * @property status     Value sent under the "status" key.
 */

@Serializable
class RemoveBookMarkRequestModel(
    val favorites: String,
    val status: String
)
