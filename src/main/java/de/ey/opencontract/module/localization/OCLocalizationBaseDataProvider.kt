package de.ey.opencontract.module.localization
