/*
 * Holds the text strings of a magazine detail screen, read from JSON by Gson, where each property
 * maps to the key named in its SerializedName annotation; a HealthMagazineConfig nests it under
 * the detailScreen key.
 */
package de.quadetia.pro.healthmagazin.data.model.response

import com.google.gson.annotations.SerializedName

data class DetailScreenConfig(
    @SerializedName("magazineDetailHeadlineText")
        val magazineDetailHeadlineText: String,
    @SerializedName("magazineDetailAllArticleText")
        val magazineDetailAllArticleText: String,
    @SerializedName("magazineDetailSimilarArticlesTitle")
        val magazineDetailSimilarArticlesTitle: String,
    @SerializedName("magazineDetailSimilarArticlesDescription")
        val magazineDetailSimilarArticlesDescription: String,
    @SerializedName("magazineDetailErrorTitle")
        val magazineDetailErrorTitle: String,
    @SerializedName("magazineDetailErrorDescription")
        val magazineDetailErrorDescription: String
)
