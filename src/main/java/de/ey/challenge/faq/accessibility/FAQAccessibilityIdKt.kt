package de.ey.challenge.faq.accessibility
