/*
 * Lets Gson read the nullable AutoCompletionDoctorResults type at runtime through TypeToken's
 * captured superclass type.
 */
package de.ey.doctorsearch.network.repo

import com.google.gson.reflect.TypeToken

import de.ey.doctorsearch.network.domain.model.doctorSearchModal.AutoCompletionDoctorResults

internal class AutoCompletionDoctorResultsTypeToken : TypeToken<AutoCompletionDoctorResults?>()
