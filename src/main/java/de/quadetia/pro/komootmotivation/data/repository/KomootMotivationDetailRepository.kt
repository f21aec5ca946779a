package de.quadetia.pro.komootmotivation.data.repository

import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationDetailModel
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationDetailUiConfig
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationSaveActivityRequest
import de.quadetia.pro.komootmotivation.ui.details.model.KomootMotivationSaveStatusInfoModel

interface KomootMotivationDetailRepository {

    /**
     * Takes the id as a String, while KomootMotivationModel.motivationId is an Int, so callers
     * must convert it. Null when the request failed.
     */
    suspend fun fetchMotivationDetails(
        motivationId: String,
    ): KomootMotivationDetailModel?

    suspend fun saveMotivationActivity(
        request: KomootMotivationSaveActivityRequest
    ): KomootMotivationSaveStatusInfoModel

    val detailUiConfig: KomootMotivationDetailUiConfig
}
