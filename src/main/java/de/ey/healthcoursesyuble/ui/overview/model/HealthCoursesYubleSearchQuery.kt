package de.ey.healthcoursesyuble.ui.overview.model

/**
 * Represents a search query for health courses on Yuble.
 *
 * @property nextPage The next page to retrieve.
 * @property extra Additional filters or criteria for the search.
 * @property category Category filter for the search.
 * @property courseLocationType Filter based on the course location type.
 * @property days Filter based on the days of the course.
 * @property timeRangeStart Start time range for the course.
 * @property timeEnd End time range for the course.
 * @property isActiveAndBookable Filter based on the active and bookable status of the course.
 * @property distanceToLocation Maximum distance to the course location.
 * @property locationZip Filter based on the location zip code.
 */
data class HealthCoursesYubleSearchQuery(
    val nextPage: Int = 0,
    val extra: List<String> = listOf(),
    val category: List<String> = listOf(),
    val courseLocationType: List<String> = listOf(),
    val days: List<String> = listOf(),
    val timeRangeStart: String? = null,
    val timeEnd: String? = null,
    val isActiveAndBookable: Boolean? = null,
    val distanceToLocation: String? = null,
    val locationZip: String? = null
)
