/*
 * Stores one composable lambda that draws a drawable icon, exposed as a static field.
 */
package de.ey.doctorsearch.doctordetails.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.datastore.preferences.protobuf.a_2
import de.ey.doctorsearch.R
import de.ey.opencontract.base.theme.OCTheme

object DoctorDetailsScreenKt {
    // Information icon shown in the doctor details screen
    @JvmField
    val doctorInfoDetailsIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.icon_information),
            contentDescription = null,
            modifier = Modifier.testTag("DoctorInfoDetailsIcon"),
            tint = a_2.k(OCTheme.a)
        )
    }
}
