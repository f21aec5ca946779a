/*
 * Holds one FAQ entry's title and answer, read by Gson from matching JSON keys.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class FaqQuestionModel(
    @SerializedName("answer")
    val answer: String,
    @SerializedName("title")
    val title: String
)
