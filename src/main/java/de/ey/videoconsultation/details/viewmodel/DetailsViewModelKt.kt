package de.ey.videoconsultation.details.viewmodel
