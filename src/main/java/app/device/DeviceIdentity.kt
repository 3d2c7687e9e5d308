/*
 * Declares DeviceIdentity, built from one string, devIdentifier, and with no members.
 */
package app.device

class DeviceIdentity (devIdentifier: String)
