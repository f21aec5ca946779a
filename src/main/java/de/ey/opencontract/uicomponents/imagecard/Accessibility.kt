package de.ey.opencontract.uicomponents.imagecard
