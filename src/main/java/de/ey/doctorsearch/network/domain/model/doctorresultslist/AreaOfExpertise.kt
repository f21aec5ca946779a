/*
 * Holds one area of expertise from the doctor results list: key, type, label, description, hint,
 * selection and disabled flags, and its options.
 */
package de.ey.doctorsearch.network.domain.model.doctorresultslist

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Only isDuplicate is nullable, and no field here has a default value.
 */
@Serializable
data class AreaOfExpertise(
    @SerializedName("key")
    val key: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("selected")
    val selected: Boolean,
    @SerializedName("label")
    val label: String,
    @SerializedName("isDuplicate")
    val isDuplicate: Boolean?,
    @SerializedName("desc")
    val desc: String,
    @SerializedName("options")
    val options: List<Option>,
    @SerializedName("hint")
    val hint: String,
    @SerializedName("disabled")
    val disabled: Boolean
)
