package io.dcloud.uts.uniLoading;

// This may be used to reference internal SDK resources.
// Please do not modify.
public final class R {
  private R() {}

  public static final class animator {

    public static int ring_rotation_linear = 2130837538;

    private animator() {}
  }

  public static final class drawable {

    public static int animated_ring_loading_bold_linear = 2131165303;

    public static int animated_ring_loading_normal_linear = 2131165304;

    public static int ring_loading_vector_bold = 2131165427;

    public static int ring_loading_vector_normal = 2131165428;

    private drawable() {}
  }
}
