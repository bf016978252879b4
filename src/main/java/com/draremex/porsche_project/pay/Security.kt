package com.draremex.porsche_project.pay

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import kotlin.text.Charsets

/**
 * Checks RSA signatures over purchase data using a Base64 public key. Warnings are logged only
 * when enableLogging is true.
 */
object Security {
    private const val TAG = "BillingHelper/Security"
    var enableLogging = false

    private const val KEY_FACTORY_ALGORITHM = "RSA"
    /**
     * The signature must be RSA over a SHA-1 digest of the UTF-8 bytes of signedData.
     */
    private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

    /**
     * Generates a PublicKey instance from a string containing the Base64-encoded public key.
     *
     * @param encodedPublicKey Base64-encoded public key
     * @throws IOException if the key specification is invalid
     */
    @Throws(IOException::class)
    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        return try {
            // Malformed Base64 here throws IllegalArgumentException, which is not turned into
            // IOException.
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
            // The decoded bytes must be an X.509 SubjectPublicKeyInfo encoding of an RSA key.
            keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            // Java platforms must provide an RSA KeyFactory, so its absence is treated as
            // unrecoverable.
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            val msg = "Invalid key specification: $e"
            if (enableLogging) {
                Log.w(
                    TAG, msg
                )
            }
            // Only an invalid key spec becomes the IOException declared on verifyPurchase.
            throw IOException(msg)
        }
    }

    /**
     * Verifies that the signature matches the computed signature on the data.
     * Returns true if the data is correctly signed.
     *
     * @param publicKey    public key used for verification
     * @param signedData   signed data
     * @param signature    Base64-encoded signature
     */
    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val signatureBytes: ByteArray
        // An undecodable signature counts as unverified and returns false instead of throwing.
        signatureBytes = try {
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            if (enableLogging) {
                Log.w(
                    TAG, "Base64 decoding failed."
                )
            }
            return false
        }
        try {
            val signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM)
            signatureAlgorithm.initVerify(publicKey)
            // Bytes must match exactly what was signed; any change to the text fails verification.
            signatureAlgorithm.update(signedData.toByteArray(Charsets.UTF_8))
            if (!signatureAlgorithm.verify(signatureBytes)) {
                if (enableLogging) {
                    Log.w(
                        TAG, "Signature verification failed..."
                    )
                }
                return false
            }
            return true
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            if (enableLogging) {
                Log.w(
                    TAG, "Invalid key specification."
                )
            }
        } catch (e: SignatureException) {
            if (enableLogging) {
                Log.w(
                    TAG, "Signature exception."
                )
            }
        }
        return false
    }

    /**
     * Verifies that the data was signed with the given signature.
     *
     * @param base64PublicKey    the base64-encoded public key to use for verifying.
     * @param signedData         the signed JSON string (signed, not encrypted)
     * @param signature          the signature for the data, signed with the private key
     * @throws IOException if the public key is invalid
     */
    @Throws(IOException::class)
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        // Null or empty inputs return false before any key parsing is attempted.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(
                signature
            )
        ) {
            if (enableLogging) {
                Log.w(
                    TAG,
                    "Purchase verification failed: missing data."
                )
            }
            return false
        }
        // A bad key throws IOException here, while a bad signature only yields false.
        val key = generatePublicKey(base64PublicKey)
        return verify(key, signedData, signature)
    }
}
