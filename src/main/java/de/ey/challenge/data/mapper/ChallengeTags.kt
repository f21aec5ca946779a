package de.ey.challenge.data.mapper

/**
 * Tag groups a challenge can carry; [value] is the group name the backend sends.
 */
enum class ChallengeTags(val value: String) {
    Foodie("Foodie");

    companion object {
        /**
         * The tag group for [value], compared without case; null for an unknown or missing group.
         */
        fun fromValue(value: String?): ChallengeTags? =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
