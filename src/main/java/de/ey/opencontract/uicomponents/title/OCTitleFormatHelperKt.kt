package de.ey.opencontract.uicomponents.title
