package de.ey.challenge.common
