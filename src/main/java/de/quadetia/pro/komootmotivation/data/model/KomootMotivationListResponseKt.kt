/*
 * Turns the raw list response into the UI's motivation result, replacing each null with zero, an
 * empty string, false or an empty list. The paging fields currentPage, totalItems and totalPage
 * are dropped.
 */
@file:JvmName("KomootMotivationListResponseKt")

package de.quadetia.pro.komootmotivation.data.model

import de.quadetia.pro.komootmotivation.ui.activity.model.KomootMotivationModel
import de.quadetia.pro.komootmotivation.ui.activity.model.KomootMotivationResult
import de.quadetia.pro.komootmotivation.ui.activity.model.MotivationTagModel

fun KomootMotivationListResponse.toKomootMotivationResult(): KomootMotivationResult {
    // A null status gives 0 for all three counters.
    val caloriesBurned = this.motivationStatus?.totalCalCount ?: 0
    val activityCount = this.motivationStatus?.motivationCount ?: 0
    val targetCalorie = this.motivationStatus?.targetCalorie ?: 0
    // Items keep their order; a null tag list becomes empty, and tagId goes through toString, or
    // "" when null.
    val motivationList = this.motivationItems?.map {
        KomootMotivationModel(
            motivationId = it.motivationId ?: 0,
            motivationExternalId = it.motivationExternalId ?: "",
            title = it.title ?: "",
            description = it.description ?: "",
            image = it.image ?: "",
            isBookmarked = it.isBookmarked ?: false,
            stepCalorie = it.stepCalorie ?: 0,
            tags = it.tags?.map { tag ->
                MotivationTagModel(
                    tagId = tag.tagId?.toString() ?: "",
                    tagName = tag.tagName ?: ""
                )
            } ?: listOf()
        )
    } ?: listOf()
    // activityCount comes from motivationCount and caloriesBurned from totalCalCount.
    return KomootMotivationResult(
        activityCount = activityCount,
        caloriesBurned = caloriesBurned,
        targetCalorie = targetCalorie,
        motivationList = motivationList
    )
}
