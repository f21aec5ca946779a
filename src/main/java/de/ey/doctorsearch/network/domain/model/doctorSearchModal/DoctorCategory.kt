/*
 * Groups doctor autocomplete matches under a category name, with a count stored apart from the
 * list; kotlinx decoding requires every field.
 */
package de.ey.doctorsearch.network.domain.model.doctorSearchModal

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DoctorCategory(
    @SerializedName("categoryName") val categoryName: String,
    @SerializedName("matchesCount") val matchesCount: Int,
    @SerializedName("matches") val matches: List<DoctorCategoryResult>
)
