package com.task.ui.component.rennoLin;

/**
 * A class containing the string representation of the class.
 */
public final class RennoLinViewModelName {
  /**
   * Returns the fully qualified name
   */
  public static String getName() {
    // Must match the ViewModel's fully qualified name and be updated when the class moves.
    return "com.task.ui.component.rennoLin.RennoLinViewModel";
  }
}
