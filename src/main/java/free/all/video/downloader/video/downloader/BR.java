package free.all.video.downloader.video.downloader;

/**
 * Variable ids of the app's data bindings, one per name; the binding classes use these numbers.
 */
public class BR {
  public static final int _all = 0;
  public static final int viewModel = 1;
  public static final int selected = 2;
  public static final int status = 3;
  public static final int presenter = 4;
  public static final int noItems = 5;
  public static final int tab = 6;
  public static final int menuItems = 7;
  public static final int menuItem = 8;
  public static final int url = 9;
  public static final int loading = 10;
  public static final int tabIndex = 11;
  public static final int item = 12;
  public static final int menuViewModel = 13;
  public static final int tabHistory = 14;
}
