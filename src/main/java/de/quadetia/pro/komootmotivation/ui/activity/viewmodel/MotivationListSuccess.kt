/*
 * Successful motivation list state that holds the loaded motivation models.
 */
package de.quadetia.pro.komootmotivation.ui.activity.viewmodel

import de.quadetia.pro.komootmotivation.ui.activity.model.KomootMotivationModel

/**
 * Equal lists give equal states, because equality is generated by the data class.
 */
data class MotivationListSuccess(val motivationList: List<KomootMotivationModel>) :
    MotivationListState
