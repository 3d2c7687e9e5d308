// Stand-in for the in-house ad SDK's in-app update result update.UpdateType (served by no registry).
package update

enum class UpdateType { NO_UPDATE, HARD_UPDATE }
