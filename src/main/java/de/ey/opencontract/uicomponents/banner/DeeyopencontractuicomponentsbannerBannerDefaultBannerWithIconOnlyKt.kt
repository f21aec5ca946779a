package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the "Default Banner With Icon Only" preview.
val defaultBannerWithIconOnlyComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.banner_null_Banner_DefaultBannerWithIconOnly_0_null", "Banner", "Default Banner With Icon Only", "", { PreviewDefaultBannerWithIconOnly() })
