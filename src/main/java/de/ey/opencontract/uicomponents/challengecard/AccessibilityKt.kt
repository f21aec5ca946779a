package de.ey.opencontract.uicomponents.challengecard
