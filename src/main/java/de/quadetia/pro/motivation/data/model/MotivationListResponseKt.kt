/*
 * Converts a parsed motivation page into the UI result, replacing each missing value with zero, an
 * empty string, false or an empty list. The paging fields currentPage, totalItems and totalPage
 * are not carried over.
 */
@file:JvmName("MotivationListResponseKt")

package de.quadetia.pro.motivation.data.model

import de.quadetia.pro.motivation.ui.activity.model.MotivationModel
import de.quadetia.pro.motivation.ui.activity.model.MotivationResult
import de.quadetia.pro.motivation.ui.activity.model.MotivationTagModel

fun MotivationListResponse.toMotivationResult(): MotivationResult {
    // A null status gives zero for all three totals, not just for the one that is absent.
    val activityCount = motivationStatus?.motivationCount ?: 0
    val caloriesBurned = motivationStatus?.totalCalCount ?: 0
    val targetCalorie = motivationStatus?.targetCalorie ?: 0
    // A null item list or tag list becomes empty; each tag id is turned into a string, and a null
    // id becomes an empty string.
    val motivationList = motivationItems?.map { item ->
        MotivationModel(
            motivationId = item.motivationId ?: 0,
            motivationExternalId = item.motivationExternalId ?: "",
            title = item.title ?: "",
            description = item.description ?: "",
            image = item.image ?: "",
            isBookmarked = item.isBookmarked ?: false,
            stepCalorie = item.stepCalorie ?: 0,
            tags = (item.tags ?: emptyList()).map { tag ->
                MotivationTagModel(
                    tagId = tag.tagId?.toString() ?: "",
                    tagName = tag.tagName ?: "",
                )
            },
        )
    } ?: emptyList()

    return MotivationResult(
        activityCount = activityCount,
        caloriesBurned = caloriesBurned,
        targetCalorie = targetCalorie,
        motivationList = motivationList,
    )
}
