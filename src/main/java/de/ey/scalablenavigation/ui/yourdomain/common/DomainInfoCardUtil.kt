/*
 * Maps info card category names to drawable icon resources, keyed in lowercase so callers must
 * lowercase a category before lookup.
 */
package de.ey.scalablenavigation.ui.yourdomain.common

import de.ey.scalablenavigation.R

/**
 * Keys are lowercased when the map is built, and YourDomainGuestView lowercases each card's icon
 * string, so "SymptomCheck" and "symptomcheck" both find the caduceus drawable.
 */
val categoryIconMap = mapOf(
    "HomeRemedies".lowercase() to R.drawable.ilus_24x24_heim,
    "CallAdvice".lowercase() to R.drawable.ilus_24x24_call_adviser,
    "DoctorSearch".lowercase() to R.drawable.ilus_24x24_health_centre,
    "VideoConsultation".lowercase() to R.drawable.ilus_24x24_video_call,
    "CallAdviceCovid".lowercase() to R.drawable.ilus_24x24_covid_call_adviser,
    "Goals".lowercase() to R.drawable.ilus_24x24_goal,
    "Vorsorgekompass".lowercase() to R.drawable.ilus_24x24_org_symptomcheck,
    "SymptomCheck".lowercase() to R.drawable.ilus_24x24_caduceus
)
