package de.ey.opencontract.uicomponents.banner

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

// Showkase browser entry for the "Default Banner With Icon And Action" preview.
val defaultBannerWithIconAndActionComponent: ShowkaseBrowserComponent = ShowkaseBrowserComponent("de.ey.opencontract.uicomponents.banner_null_Banner_DefaultBannerWithIconAndAction_0_null", "Banner", "Default Banner With Icon And Action", "", { PreviewDefaultBannerWithIconAndAction() })
