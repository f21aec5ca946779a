/*
 * Renders ProfileScreen in the Android Studio Compose preview for three response states: Loading,
 * EmptyCoursesState, and Success holding a sample profile. Each preview passes the shared sample
 * plugin config, no-op callbacks and a picture-path lambda that returns an empty string, so only
 * the response state differs between them.
 */
package de.ey.scalablenavigation.ui.setting.screens.profile.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.ey.scalablenavigation.ui.setting.screens.profile.ProfileScreenPreviewParameterData
import de.ey.scalablenavigation.ui.setting.screens.profile.viewmodel.UserProfileResponseState

@Preview(showBackground = true)
@Composable
fun PreviewProfileLoadingScreen() {
    // Loading carries no profile object, so ProfileScreen gets no user data in this preview.
    ProfileScreen(
        onBackButtonClick = {},
        pluginConfig = ProfileScreenPreviewParameterData.pluginConfig,
        userProfileResponseState = UserProfileResponseState.Loading,
        onDownloadProofOfEnrollmentClick = {},
        onDownloadCertificateClick = { _, _, _ -> },
        getUserProfilePicturePath = { _ -> "" },
        onUploadProfilePictureClick = {},
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewProfileErrorScreen() {
    // This preview passes EmptyCoursesState as the response state.
    ProfileScreen(
        onBackButtonClick = {},
        pluginConfig = ProfileScreenPreviewParameterData.pluginConfig,
        userProfileResponseState = UserProfileResponseState.EmptyCoursesState,
        onDownloadProofOfEnrollmentClick = {},
        onDownloadCertificateClick = { _, _, _ -> },
        getUserProfilePicturePath = { _ -> "" },
        onUploadProfilePictureClick = {},
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewProfileScreen() {
    // Wraps the shared sample userProfileModel in Success, the only preview here that gives
    // ProfileScreen a profile to draw.
    ProfileScreen(
        onBackButtonClick = {},
        pluginConfig = ProfileScreenPreviewParameterData.pluginConfig,
        userProfileResponseState =
            UserProfileResponseState.Success(
                ProfileScreenPreviewParameterData.userProfileModel,
            ),
        onDownloadProofOfEnrollmentClick = {},
        onDownloadCertificateClick = { _, _, _ -> },
        getUserProfilePicturePath = { _ -> "" },
        onUploadProfilePictureClick = {},
    )
}
