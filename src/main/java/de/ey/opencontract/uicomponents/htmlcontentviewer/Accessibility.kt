package de.ey.opencontract.uicomponents.htmlcontentviewer
