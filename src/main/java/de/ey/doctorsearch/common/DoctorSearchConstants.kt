/*
 * Empty object that serves as a namespace for doctor search constants.
 */
package de.ey.doctorsearch.common

object DoctorSearchConstants
