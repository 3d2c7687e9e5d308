/*
 * Implements GestureHandler with an empty body and adds no members.
 */
package app.recording;

public class GestureHost implements GestureHandler {
}
