package de.ey.opencontract.uicomponents.chips
