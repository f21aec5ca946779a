package de.ey.healthcoursesyuble.ui.details.view

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import de.ey.healthcoursesyuble.ui.details.viewmodel.YubleDetailsViewModel.DetailState
import de.ey.opencontract.uicomponents.ComposeHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YubleDetailsScreenTest {

    @Test
    fun loadedCourseShowsItsSectionsAndTheVoucherLinkOpensTheVoucherInfo() {
        val host = ComposeHost()
        val navigated = mutableListOf<String>()
        val tracked = mutableListOf<String>()
        host.setContent {
            YubleDetailsParentScreen(
                onBackPressed = {},
                onNavigate = { navigated += it },
                detailScreenUIConfig = YubleDetailsPreviewParameterData.detailScreenConfig,
                detailResponseState = DetailState.Success(YubleDetailsPreviewParameterData.courseDetailsPreview),
                trackEvent = { action, _, _, _ -> tracked += action },
                trackErrorAction = {},
            )
        }

        val title = host.byTag("HealthCourseDetailsTitle")
        assertEquals(
            "Onlinepräventionskurs Pilates",
            title.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        )
        val address = host.byTag("HealthCourseDetailsLocationAddress")
        assertTrue(address.config.getOrNull(SemanticsProperties.Text).toString().contains("Clemensstr. 1"))

        host.byTag("HealthCourseDetailsCostVoucherInfoButton").config[SemanticsActions.OnClick].action!!.invoke()
        host.idle()
        assertEquals(listOf("VoucherInfo"), navigated)
        assertEquals(listOf("HealthCourseDetails_Navigate_To_Voucher_Info_Action"), tracked)
    }
}
