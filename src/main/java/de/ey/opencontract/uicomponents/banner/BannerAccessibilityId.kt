package de.ey.opencontract.uicomponents.banner
