/*
 * Implements ViewCallbacks with an empty body and adds no members.
 */
package app.recording;

public class ViewHost implements ViewCallbacks {
}
