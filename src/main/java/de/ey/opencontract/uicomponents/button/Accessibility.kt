package de.ey.opencontract.uicomponents.button
