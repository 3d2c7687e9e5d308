/*
 * Produces a signed RS256 JWT and caches it in SharedPrefs together with its issue time, so the
 * same token is reused until it is more than 50 minutes old. getToken reads the cached token and
 * "IAT". Only when the token is stale does it call loadPrivateKey, sign fresh claims with a
 * 120-minute expiry, and write both values back.
 */
package app.download

import android.os.Build
import android.util.Base64
import prefs.SharedPrefs
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Date
import java.util.concurrent.TimeUnit

class JwtProvider {

    @Throws(GeneralSecurityException::class)
    private fun loadPrivateKey(): PrivateKey {
        // Below API 24 the RSA KeyFactory is requested from the "BC" provider; from N onward the
        // platform default provider is used.
        val keyFactory = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            KeyFactory.getInstance("RSA", "BC") else KeyFactory.getInstance("RSA")
        val privateKeyContent = "PRIVATE_KEY_PKCS8_BASE64_PLACEHOLDER"

        val keyBytes = Base64.decode(privateKeyContent, Base64.DEFAULT)

        val keySpec = PKCS8EncodedKeySpec(keyBytes)

        // generatePrivate throws GeneralSecurityException when the bytes are not a valid PKCS#8
        // RSA key, and getToken catches that.
        return keyFactory.generatePrivate(keySpec)
    }

    fun getToken(): String {
        val nowMillis = System.currentTimeMillis()
        val now = Date(nowMillis)
        // Expiry is 120 minutes out while refresh happens after 50, so a returned cached token has
        // at least about 70 minutes left: signed at 10:00, reused at 10:49, it expires at 12:00.
        val expMillis = nowMillis + TimeUnit.MINUTES.toMillis(120)
        val exp = Date(expMillis)

        val last = SharedPrefs.getLong("IAT")
        var jwtToken = SharedPrefs.getString("JWT_TOKEN", "")!!

        // Sign a new token once the cached one is older than 50 minutes
        if (nowMillis - last > 50 * 60 * 1000){
            var privateKey: PrivateKey? = null
            try {
                privateKey = loadPrivateKey()
            } catch (e: GeneralSecurityException) {
                e.printStackTrace()
            }

            // If no key is loaded, the previous token, which may be expired or empty, is returned
            // and IAT is left unchanged, so the next call tries to sign again.
            if(privateKey == null) return jwtToken

            jwtToken = Jwts.builder()
                .claim("device_id", SharedPrefs.getString("device_id", ""))
                .claim("package_id", "free.all.video.downloader.video.downloader")
                .claim("country", SharedPrefs.getString("country", ""))
                .claim("version", 28)
                .claim("platform", "Android")
                .setIssuedAt(now)
                .setExpiration(exp)
                .signWith(SignatureAlgorithm.RS256, privateKey)
                .setAudience("instore")
                .compact()

            // Token and IAT are saved together, so the age check on the next call is measured from
            // this signing.
            SharedPrefs.putString("JWT_TOKEN",jwtToken)
            SharedPrefs.putLong("IAT",nowMillis)
        }
        return jwtToken
    }
}
