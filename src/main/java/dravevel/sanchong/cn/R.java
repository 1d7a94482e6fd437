package dravevel.sanchong.cn;

// This may be used to reference internal SDK resources.
// Please do not modify.
public final class R {
  private R() {}

  public static final class color {

    public static int uniappx_splashscreen_background = 2131034892;

    private color() {}
  }

  public static final class drawable {

    public static int uniappx_splashscreen = 2131165500;

    private drawable() {}
  }

  public static final class mipmap {

    public static int icon = 2131623936;

    private mipmap() {}
  }

  public static final class string {

    public static int app_name = 2131820572;

    private string() {}
  }

  public static final class style {

    public static int UniAppX_Activity_SplashScreenTheme = 2131886829;

    private style() {}
  }
}
