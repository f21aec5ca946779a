package de.ey.opencontract.uicomponents.mediaplayer
