/*
 * Holds one titled FAQ category and its questions for Gson.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class FAQQuestionCategory(
    @SerializedName("questions") val questions: List<FaqQuestionModel>,
    @SerializedName("title") val title: String,
)
