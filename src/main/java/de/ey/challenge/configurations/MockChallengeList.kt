package de.ey.challenge.configurations
