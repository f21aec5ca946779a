package de.quadetia.pro.eventcalenderbawu.data.model.response

/**
 * Outcome of a course booking request (POST /events/api/v1/event/{id}/book) as the course booking
 * screen tells it apart: booked, failed, already booked, or anything else.
 */
enum class BookingCourseResponseCodeTypes {
    Booked,
    Failed,
    AlreadyBooked,
    Unknown
}
