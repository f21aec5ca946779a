/*
 * Successful bookmark list state that carries the loaded motivation list.
 */
package de.quadetia.pro.komootmotivation.ui.activity.viewmodel

import de.quadetia.pro.komootmotivation.ui.activity.model.KomootMotivationModel

/**
 * Data class equality compares list contents, so identical reloads produce equal states.
 */
data class MotivationBookmarkListSuccess(val motivationList: List<KomootMotivationModel>) :
    MotivationBookmarkListState
