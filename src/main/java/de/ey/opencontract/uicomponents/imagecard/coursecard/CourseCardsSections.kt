package de.ey.opencontract.uicomponents.imagecard.coursecard

/**
 * The sections a course card can show; each card type lists the ones it draws, in order.
 */
enum class CourseCardsSections {
    Title,
    Description,
    RatingStar,
    RoundedTextButton,
    AddressBlock,
    DateTimeBlock,
}
