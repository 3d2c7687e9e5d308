package app.resources;

/**
 * View model component: supplies the map of view model providers.
 */
public abstract class ViewModelEntryPoint implements nc.d_2, rc.c.b_2, tc.a_2 {
}
