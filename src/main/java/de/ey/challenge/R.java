package de.ey.challenge;

public final class R {
  private R() {
  }

  public static final class drawable {
  }
}
