// Stand-in for the Pluto shared-preferences plugin (Pluto is served by no registry): a no-op plugin.
package preferences

class SharedPrefsPlugin(identifier: String)
