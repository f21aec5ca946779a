/*
 * Holds one item's display data, lock flag, completion state and optional context menu types, with
 * every field defaulted.
 */
package de.ey.challenge.challengedetail.viewmodel

import de.ey.challenge.challengedetail.model.CompletionState

data class Tab2(
    val title: String = "",
    val icon: Int? = 0,
    val activityId: String = "",
    val activityUUID: String = "",
    val caption: String = "",
    val isItemLocked: Boolean = false,
    val iconURL: String = "",
    val trailingIcon: Int? = 0,
    val completionState: CompletionState = CompletionState.Success,
    val thumbnailId: String = "",
    val contextMenuTypes: ContextMenuTypes? = null
)
