/*
 * Models an account reset status reply, shaped like AccountResetResponse; each field is nullable
 * and defaults to null when missing.
 */
package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AccountResetStatusResponse(
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("executionDeadlineTp")
    val executionDeadlineTp: String? = null,
    @SerializedName("status")
    val status: String? = null
)
