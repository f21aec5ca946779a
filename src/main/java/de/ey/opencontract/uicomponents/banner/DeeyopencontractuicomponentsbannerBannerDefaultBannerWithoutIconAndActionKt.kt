package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the "Default Banner Without Icon And Action" preview.
val defaultBannerWithoutIconAndActionComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.banner_null_Banner_DefaultBannerWithoutIconAndAction_0_null", "Banner", "Default Banner Without Icon And Action", "", { PreviewDefaultBannerWithoutIconAndAction() })
