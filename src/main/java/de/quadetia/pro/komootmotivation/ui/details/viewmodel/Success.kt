/*
 * Data-class result of DetailResponseState carrying the loaded detail model, equal by value.
 */
package de.quadetia.pro.komootmotivation.ui.details.viewmodel

import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationDetailModel

data class Success(
    val activityDetails: KomootMotivationDetailModel
) : DetailResponseState
