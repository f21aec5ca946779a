package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the "Default Banner Without Icon" preview.
val defaultBannerWithoutIconComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.banner_null_Banner_DefaultBannerWithoutIcon_0_null", "Banner", "Default Banner Without Icon", "", { PreviewDefaultBannerWithoutIcon() })
