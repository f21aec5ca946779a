/*
 * Holds two callbacks and draws an icon button whose click first reports a fixed set of event
 * strings through onInfoIconClick, then passes "VoucherInfo" to onVoucherInfoClick.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

class InfoIconButton(
    private val onInfoIconClick: (
        subCategory: String,
        techCategory: String,
        action: String,
        preValue: String?,
        newValue: String?
    ) -> Unit,
    private val onVoucherInfoClick: (rote:String) -> Unit

) {
    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        // The two nulls fill the preValue and newValue slots. The test tag lets UI tests locate
        // this button.
        IconButton(
            onClick = { onInfoIconClick(
                "HealthCourseOverview_NavigateToInfoPage_Action",
                "Icon", "HealthCourseOverview_InfoOverViewIcon", null, null
            )
                onVoucherInfoClick("VoucherInfo")
            },
            modifier = Modifier.testTag("HealthCoursesOverviewInfoButton")
        ) { overViewScreenIconLambda() }
    }
}
