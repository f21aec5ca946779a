package de.ey.commons.utils.view
