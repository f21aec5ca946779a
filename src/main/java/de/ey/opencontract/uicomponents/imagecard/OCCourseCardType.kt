package de.ey.opencontract.uicomponents.imagecard

/**
 * Sealed class for different course card types.
 * @param T The type of the course card content.
 */
sealed class OCCourseCardType<T : OCImageCardModelConfig>
