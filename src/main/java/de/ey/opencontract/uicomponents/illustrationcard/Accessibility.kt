package de.ey.opencontract.uicomponents.illustrationcard
