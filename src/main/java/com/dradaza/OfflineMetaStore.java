/*
 * Keeps per-model metadata, an encrypted value and a timestamp, in a private preferences file.
 * Each model uses two entries whose preference keys are MD5 hashes of the uuid plus a suffix. Each
 * stored value is AES-encrypted with an IV derived from the same unhashed key string. For uuid
 * "abc", the key string "abc_uuid" both locates and decrypts the value entry, and "abc_timestamp"
 * does the same for the timestamp entry.
 */
package com.dradaza;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvarel.AesCipher;
import com.selvarel.IvDeriver;
import com.selvarel.Md5Util;
import com.seltatia.util.StringUtils;

public class OfflineMetaStore {
  private final SharedPreferences prefs;
  private final AesCipher aesCipher;

  public OfflineMetaStore(Context context, AesCipher aesCipher) {
    this.prefs = context.getSharedPreferences("offline_meta", Context.MODE_PRIVATE);
    this.aesCipher = aesCipher;
  }

  public CacheEntry load(String modelUuid) throws Exception {
    String uuid = prefs.getString(hashedUuidKey(modelUuid), null);
    long timestamp;

    String longStr = prefs.getString(hashedTimestampKey(modelUuid), null);

    // Returns null when either stored string is missing or empty; no decryption is attempted in
    // that case.
    if (StringUtils.isEmpty(uuid) || StringUtils.isEmpty(longStr)) return null;
    uuid = aesCipher.decryptString(uuid, toIvBytes(uuidKey(modelUuid)));
    String timestampStr = aesCipher.decryptString(longStr, toIvBytes(timestampKey(modelUuid)));
    // Long.parseLong throws if the decrypted text is not a decimal number.
    timestamp = Long.parseLong(timestampStr);

    return new CacheEntry(uuid, timestamp);
  }


  public void save(String modelUuid, String value, long timestamp) throws Exception {
    value = aesCipher.encryptString(value, toIvBytes(uuidKey(modelUuid)));
    String timestampStr = aesCipher.encryptString(String.valueOf(timestamp), toIvBytes(timestampKey(modelUuid)));
    // Both entries are written in one editor and applied asynchronously.
    prefs.edit()
        .putString(hashedUuidKey(modelUuid), value)
        .putString(hashedTimestampKey(modelUuid), timestampStr)
        .apply();
  }

  public boolean contains(String modelUuid) {
    // Checks only that both keys are present, not that their values decrypt.
    return prefs.contains(hashedUuidKey(modelUuid)) &&
        prefs.contains(hashedTimestampKey(modelUuid));
  }

  public void remove(String modelUuid) {
    prefs.edit()
        .remove(hashedUuidKey(modelUuid))
        .remove(hashedTimestampKey(modelUuid)).apply();
  }

  private String hashedTimestampKey(String modelUuid) {
    return Md5Util.toHashString(timestampKey(modelUuid));
  }


  private String timestampKey(String modelUuid) {
    return modelUuid + "_timestamp";
  }

  private String hashedUuidKey(String modelUuid) {
    return Md5Util.toHashString(uuidKey(modelUuid));
  }

  private String uuidKey(String modelUuid) {
    return modelUuid + "_uuid";
  }



  /**
   * The IV depends only on the unhashed key string, so each model and field always gets the same
   * IV.
   */
  private byte[] toIvBytes(String text) {
    return IvDeriver.deriveIv(text);
  }
}
