package de.ey.onlineconsultation;

public final class R {
  private R() {
  }
}
