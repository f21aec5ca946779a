/*
 * Bookmark list state holding the loaded motivations, compared by list content through data class
 * equality.
 */
package de.quadetia.pro.motivation.ui.activity.viewmodel

import de.quadetia.pro.motivation.ui.activity.model.MotivationModel

data class MotivationBookmarkListSuccess(val motivationList: List<MotivationModel>) :
    MotivationBookmarkListState
