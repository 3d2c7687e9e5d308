// Stand-in for the Pluto logger plugin (Pluto is served by no registry): a no-op plugin.
package logger

class LoggerPlugin(identifier: String)
