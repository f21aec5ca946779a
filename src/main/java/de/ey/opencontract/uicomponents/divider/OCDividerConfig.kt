package de.ey.opencontract.uicomponents.divider
