package de.ey.opencontract.uicomponents.imageURLLoader
