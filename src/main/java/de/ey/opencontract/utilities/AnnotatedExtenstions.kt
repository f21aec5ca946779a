package de.ey.opencontract.utilities
