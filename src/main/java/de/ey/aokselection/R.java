package de.ey.aokselection;

public final class R {
  private R() {
  }
}
