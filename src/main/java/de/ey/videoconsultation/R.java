package de.ey.videoconsultation;

public final class R {
  private R(){}

  public static final class drawable {
  }
}
