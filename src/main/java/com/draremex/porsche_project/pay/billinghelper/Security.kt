package com.draremex.porsche_project.pay.billinghelper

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

object Security {
    private const val KEY_FACTORY_ALGORITHM: String = "RSA"

    private const val SIGNATURE_ALGORITHM: String = "SHA1withRSA"

    private val TAG = "BillingHelper/Security"

    /**
     * Off by default. While off, every failure path returns silently.
     */
    var enableLogging: Boolean = false

    /**
     * Generates a PublicKey instance from a string containing the Base64-encoded public key.
     *
     * @param encodedPublicKey Base64-encoded public key
     * @throws IOException
     */
    @Throws(IOException::class)
    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        try {
            val decodedKey: ByteArray = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            val keyFactory: KeyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
            return keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            // "RSA" is guaranteed to be available.
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            val msg: String = "Invalid key specification: $e"
            if (enableLogging) {
                Log.w(TAG, msg)
            }
            throw IOException(msg)
        }
    }

    /**
     * Verifies the signature of the signed data with the given public key.
     *
     * @param publicKey the public key to use for verification.
     * @param signedData the signed data
     * @param signature the Base64-encoded signature for the data
     */
    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val signatureBytes: ByteArray
        try {
            // A signature that is not valid Base64 counts as a failed verification and is not
            // thrown.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            if (enableLogging) {
                Log.w(TAG, "Base64 decoding failed.")
            }
            return false
        }

        try {
            val signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM)
            signatureAlgorithm.initVerify(publicKey)
            // Kotlin encodes the data as UTF-8. These bytes must equal the ones that were signed,
            // or the check fails.
            signatureAlgorithm.update(signedData.toByteArray())
            if (!signatureAlgorithm.verify(signatureBytes)) {
                if (enableLogging) {
                    Log.w(TAG, "Signature verification failed...")
                }
                return false
            }
            return true
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            if (enableLogging) {
                Log.w(TAG, "Invalid key specification.")
            }
        } catch (e: SignatureException) {
            if (enableLogging) {
                Log.w(TAG, "Signature exception.")
            }
        }
        // Key and signature exceptions fall through to false. Only a missing algorithm escapes, as
        // a RuntimeException.
        return false
    }

    /**
     * Verifies that the signature matches the computed signature on the data.
     * Returns true if the data is correctly signed.
     *
     * @param base64PublicKey the Base64-encoded public key
     * @param signedData the signed data
     * @param signature the Base64-encoded signature for the data
     * @return true if the data and signature match
     */
    @Throws(IOException::class)
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        // An empty key, data or signature is rejected here, before any decoding, so an empty key
        // never reaches the key factory.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey)
                || TextUtils.isEmpty(signature)) {
            if (enableLogging) {
                Log.w(TAG, "Purchase verification failed: missing data.")
            }
            return false
        }
        // A malformed key throws IOException instead of returning false, so callers must handle
        // both outcomes.
        val key = generatePublicKey(base64PublicKey)
        return verify(key, signedData, signature)
    }
}
