package de.ey.login.view
