package de.ey.opencontract.uicomponents.doctorcard
