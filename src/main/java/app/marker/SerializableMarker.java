package app.marker;

import java.io.Serializable;

/**
 * Empty marker class that implements Serializable.
 */
public class SerializableMarker implements Serializable {}
