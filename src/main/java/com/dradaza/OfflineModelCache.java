/*
 * Caches encrypted model files in a storage cache directory and decrypts them on read. refresh
 * downloads a model and stores the returned device id and date in the meta store. readModel reads
 * the file back and hands those two values to the cipher. A model can therefore be read only after
 * a refresh has succeeded for it.
 */
package com.dradaza;

import com.selvarel.IvCipher;
import com.seltatia.filestorage.FileStorage;
import com.seltatia.util.IoUtils;

import okio.Okio;

import java.io.File;
import java.io.IOException;
import java.util.Set;

public class OfflineModelCache {

  /**
   * Directory shared by modelFile and removeStale; each file in it is named by its model uuid.
   */
  private static String tempDirName = "temp_pies";

  private final FileStorage storage;
  private final OfflineMetaStore metaStore;
  private final IvCipher cipher;
  private final ModelDownloader downloader;

  public OfflineModelCache(FileStorage storage, OfflineMetaStore metaStore, IvCipher cipher, ModelDownloader downloader) {
    this.storage = storage;
    this.metaStore = metaStore;
    this.cipher = cipher;
    this.downloader = downloader;
  }

  public byte[] readModel(String modelUuid) throws Exception {
    byte[] encryptedModelBytes = readFileBytes(modelFile(modelUuid));
    CacheEntry entry = metaStore.load(modelUuid);
    // This needs metadata from a successful refresh: without it load returns null, and
    // dereferencing entry throws.
    return cipher.decryptPayload(encryptedModelBytes, entry.value, entry.timestamp);
  }

  public boolean hasModel(String modelUuid) {
    return modelFile(modelUuid).exists() && metaStore.contains(modelUuid);
  }

  public void removeStale(Set<String> activeModels) {
    File cacheDir = storage.getCacheDirFile(tempDirName);
    File[] cacheFiles = cacheDir.listFiles();

    for (File file : cacheFiles) {
      String modelUuid = file.getName();
      // Any file whose name is not in the active set loses both its metadata entries and the file
      // itself.
      if (!activeModels.contains(modelUuid)) {
        metaStore.remove(modelUuid);
        file.delete();
      }
    }
  }

  public void refresh(String modelUuid) throws Exception {
    File modelFile = modelFile(modelUuid);
    // The file is replaced only after a complete download, and metadata is saved only after
    // download returns.
    ModelDownloader.DownloadResult result = downloader.download(modelFile, modelUuid);
    metaStore.save(modelUuid, result.deviceId, result.date);
  }

  private File modelFile(String modelUuid) {
    return storage.getCacheFile(tempDirName, modelUuid);
  }

  private byte[] readFileBytes(File file) throws IOException {
    okio.BufferedSource bufferedSource = null;
    try {
      bufferedSource = Okio.buffer(Okio.source(file));
      return bufferedSource.readByteArray();
    } finally {
      IoUtils.closeQuietly(bufferedSource);
    }
  }
}
