/*
 * Checks EncryptionBean through its public methods: an encode then decode round trip with one key,
 * a decode with a second key that must throw DecryptionFailedException, and the exact form of the
 * MD5 hash string.
 */
package com.lorvevik.smm.common.bean;

import static org.junit.Assert.assertEquals;

import com.lorvevik.smm.common.exception.DecryptionFailedException;

import org.junit.Test;

public class EncryptionBeanTest {

    private static final String KEY = "00112233445566778899aabbccddeeff";

    private final EncryptionBean encryptionBean = new EncryptionBean();

    @Test
    public void encodeThenDecodeGivesTheTextBack() {
        String text = "socialCampaignId=42&expires=1700000000000&preview=true";
        // Passes only if decode returns the exact text, including its '=' and '&' characters, when
        // both calls get the same key.
        assertEquals(text, encryptionBean.decode(encryptionBean.encode(text, KEY), KEY));
    }

    @Test(expected = DecryptionFailedException.class)
    public void decodeWithAnotherKeyFails() {
        encryptionBean.decode(encryptionBean.encode("some text", KEY), "0123456789abcdef0123456789abcdef");
    }

    @Test
    public void md5HashIsUpperCaseHex() {
        // The expected digest is in upper-case hex.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", encryptionBean.getMD5Hash("abc"));
    }
}
