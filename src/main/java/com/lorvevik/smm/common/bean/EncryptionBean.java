/*
 * Encrypts and decrypts with Blowfish under hex-encoded secret strings, and computes MD5 hex
 * digests. encode turns a string into bytes, runs encrypt and renders the result as URL-safe
 * Base64; decode reverses those steps through decrypt. Each call builds a fresh Cipher from
 * createKeyFromString, so the bean keeps no per-call state.
 */
package com.lorvevik.smm.common.bean;

import com.lorvevik.smm.common.exception.DecryptionFailedException;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public class EncryptionBean {

    private static final Logger logger = Logger.getLogger(EncryptionBean.class);
    /**
     * Names the algorithm for both Cipher.getInstance and SecretKeySpec, and the two must agree.
     */
    private static final String CIPHER_TYPE = "Blowfish";

    public EncryptionBean() {

    }

    public String encode(String data, String secret) {

        String encodedData = null;

        try {

            // getBytes here and new String in decode both use the platform default charset, so a
            // round trip relies on both ends sharing it.
            byte[] encryptedData = encrypt(data.getBytes(), secret);

            // Line length 0 turns off chunking, and true selects the URL-safe alphabet without
            // padding, so the token fits in a query string unescaped.
            Base64 encoder = new Base64(0, null, true);
            encodedData = encoder.encodeToString(encryptedData);

        }
        catch (RuntimeException e) {
            throw new RuntimeException("Decryption broke: " + e.getMessage(), e);
        }

        return encodedData;
    }

    public String decode(String payload, String secret) throws DecryptionFailedException {

        Base64 decoder = new Base64(true);
        byte[] decodedPayload = decoder.decode(payload);

        byte[] decryptedData = decrypt(decodedPayload, secret);

        return new String(decryptedData);
    }

    /**
     * Setup failures such as a bad hex key become plain RuntimeException, while doFinal failures
     * from bad block size or padding become DecryptionFailedException, so callers can tell bad
     * input from bad configuration.
     */
    public byte[] decrypt(byte[] encrypted, String key) {

        Cipher cipher = null;
        try {

            // Create a new cipher instance for the configured cipher type
            cipher = Cipher.getInstance(CIPHER_TYPE);

            // Turn the key back into a key object
            cipher.init(Cipher.DECRYPT_MODE, createKeyFromString(key));

        }
        catch (InvalidKeyException e) {
            throw new RuntimeException("Something wrong with our key: " + e.getMessage(), e);
        }
        catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Looks like this platform doesn't support our algorithm anymore: " + e.getMessage(), e);
        }
        catch (NoSuchPaddingException e) {
            throw new RuntimeException("Something wrong with our key: " + e.getMessage(), e);
        }
        catch (DecoderException e) {
            throw new RuntimeException("Decoding of hex key failed:: " + e.getMessage(), e);
        }

        try {
            return cipher.doFinal(encrypted);
        }
        catch (IllegalBlockSizeException e) {
            throw new DecryptionFailedException("Unable to decrypt encoded value", e);
        }
        catch (BadPaddingException e) {
            throw new DecryptionFailedException("Unable to decrypt encoded value", e);
        }

    }

    public byte[] encrypt(byte[] payload, String key) {

        try {

            // Create a new cipher instance for the configured cipher type
            Cipher cipher = Cipher.getInstance(CIPHER_TYPE);

            // Turn the key back into a key object
            cipher.init(Cipher.ENCRYPT_MODE, createKeyFromString(key));
            return cipher.doFinal(payload);

        }
        catch (Exception e) {
            throw new RuntimeException("Encryption broke: " + e.getMessage(), e);
        }

    }

    /**
     * The string must be hex: "0a1b2c3d" yields the four bytes 0x0a 0x1b 0x2c 0x3d, and odd length
     * or non-hex characters raise DecoderException.
     */
    public Key createKeyFromString(String key) throws DecoderException {
        byte[] decodedKey = Hex.decodeHex(key.toCharArray());
        return new SecretKeySpec(decodedKey, CIPHER_TYPE);
    }

    public String getMD5Hash(String toHash) {

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(toHash.getBytes());
            // Signum 1 reads the digest as positive even when its first byte is 0x80 or more.
            BigInteger hashInt = new BigInteger(1, messageDigest.digest());
            // Uppercase hex zero-padded to 32 digits restores the leading zeros BigInteger drops:
            // a digest starting 0x00 0x0f would otherwise print only 29 digits.
            return String.format("%1$032X", hashInt);
        }
        catch (Exception e) {
            throw new RuntimeException("MD% hash broke: " + e.getMessage(), e);
        }

    }

}
