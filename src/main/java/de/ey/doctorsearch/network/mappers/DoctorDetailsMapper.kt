/*
 * Declares a singleton object for doctor details that has no members.
 */
package de.ey.doctorsearch.network.mappers

object DoctorDetailsMapper
