package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the "Error Banner Without Icon" preview.
val errorBannerWithoutIconComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.banner_null_Banner_ErrorBannerWithoutIcon_0_null", "Banner", "Error Banner Without Icon", "", { PreviewDefaultErrorWithoutIcon() })
