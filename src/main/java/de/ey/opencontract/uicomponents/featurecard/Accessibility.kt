package de.ey.opencontract.uicomponents.featurecard
