/*
 * Gives Gson the nullable DoctorDetailsResult type at runtime through TypeToken's captured
 * superclass type.
 */
package de.ey.doctorsearch.network.repo

import com.google.gson.reflect.TypeToken

import de.ey.doctorsearch.network.domain.model.doctordetails.DoctorDetailsResult

internal class DoctorDetailsResultTypeToken : TypeToken<DoctorDetailsResult?>()
