/*
 * Computes MD5 digests as fixed-width lowercase hex and derives an HMAC-SHA256 of a message. The
 * HMAC key comes from md5Base64, which chains md5Hex and Base64 over a string resource. The class
 * is marked deprecated.
 */
package com.seltatia.signing;

import android.util.Base64;

import com.ngha.saman.R;
import com.seltatia.PrismaApplication;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@Deprecated
public class HashUtil {

    public static String md5Hex(byte[] data) {
        MessageDigest md = null;

        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ex) {
            timber.log.Timber.e(HashUtil.class.getName(), "Error calculating md5", ex);
        }

        md.update(data, 0, data.length);
        // Signum 1 makes BigInteger read the 16 digest bytes as a non-negative number.
        // toString(16) drops leading zero digits, so a digest whose first byte is 0x0a gives 31
        // characters, not 32.
        String hexHash = new BigInteger(1, md.digest()).toString(16);

        // Pads on the left with '0' until the string reaches the fixed 32-character MD5 hex width.
        while (hexHash.length() < 32) {
            hexHash = "0" + hexHash;
        }

        return hexHash;
    }

    public static byte[] hmacSha256(byte[] message, String uuid) throws Exception {
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        // the key is the Base64 form of the MD5 hex of a string resource
        String pw = md5Base64(PrismaApplication.getInstance().getString(R.string.settings_promo_code));
        SecretKeySpec secret_key = new SecretKeySpec(pw.getBytes("UTF-8"), "HmacSHA256");
        sha256_HMAC.init(secret_key);

        byte[] data = sha256_HMAC.doFinal(message);
        return data;
    }

    static String md5Base64(String text) {
        String md5 = md5Hex(text.getBytes());
        // The 32 ASCII hex bytes encode to 44 Base64 characters. Base64.DEFAULT adds a trailing
        // newline, and trim removes it, so the key bytes hold exactly those 44 characters.
        return Base64.encodeToString(md5.getBytes(), Base64.DEFAULT).trim();
    }
}
