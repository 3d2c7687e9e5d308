/*
 * Tracker.Listener whose private constructor leaves INSTANCE as the class's only instance.
 */
package app.recording;

public final class NoOpListener implements Tracker.Listener {
    public static final NoOpListener INSTANCE = new NoOpListener();

    private NoOpListener() {}
}
