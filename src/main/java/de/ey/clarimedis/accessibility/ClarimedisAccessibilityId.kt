package de.ey.clarimedis.accessibility
