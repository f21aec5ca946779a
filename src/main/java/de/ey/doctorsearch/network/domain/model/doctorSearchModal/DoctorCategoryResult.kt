/*
 * Holds one doctor category record (id, code type, title and plain title), readable from the same
 * JSON keys by either Gson or kotlinx.serialization.
 */
package de.ey.doctorsearch.network.domain.model.doctorSearchModal

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DoctorCategoryResult(
    @SerializedName("id") val id: Int = 0,
    @SerialName("codetype") @SerializedName("codetype") val codeType: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("plainTitle") val plainTitle: String = ""
)
