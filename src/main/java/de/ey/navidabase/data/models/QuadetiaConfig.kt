/*
 * Root of the parsed JSON; without @SerializedName, each property name must equal its JSON key.
 */
package de.ey.navidabase.data.models

data class QuadetiaConfig(
    val aok_config: List<AokConfig>,
    val aok_feature_list: List<AokFeature>,
    val env_config: EnvConfig,
)
