package de.ey.opencontract.uicomponents.doctorcard

import androidx.compose.runtime.Composable

object ComposableSingletonsOCDoctorCardPreviewKt {
    /**
     * The arguments are positional, so their order must match OCDoctorCard's parameters, and the
     * empty trailing lambda does nothing when invoked.
     */
    @JvmField
    val `lambda-1`: @Composable () -> Unit =
        @Composable {
            // The remaining optional parameters keep their defaults
            OCDoctorCard(
                "Doctor Name",
                "Heart Speciality",
                "Noida",
                "1024 KM",
                "10 am to 9 pm",
                "Online-Terminvereinbarung möglich",
                false,
            ) {}
        }
}
