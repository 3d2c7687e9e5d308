// Stand-in for the in-house ad SDK's error type ads.error.AdSdkError (served by no registry): a type only.
package ads.error

class AdSdkError
