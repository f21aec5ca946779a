package de.ey.opencontract
