// Stand-in for the Pluto debug tool's installer (Pluto is served by no registry): plugins are accepted, nothing is shown.
package debugtools

import android.app.Application

class PlutoBuilder(application: Application) {
    fun addPlugin(plugin: Any) = this

    fun start() {}
}
