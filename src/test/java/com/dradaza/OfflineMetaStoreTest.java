package com.dradaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.selvarel.AesCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OfflineMetaStoreTest {

    @Test
    public void keepsEntriesEncryptedAndReadsThemBackWithTheSameKey() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        OfflineMetaStore store = new OfflineMetaStore(context, new AesCipher("secret"));

        store.save("model-1", "device-42", 1500000000L);

        CacheEntry entry = store.load("model-1");
        assertEquals("device-42", entry.value);
        assertEquals(1500000000L, entry.timestamp);
        Map<String, ?> stored = context.getSharedPreferences("offline_meta", Context.MODE_PRIVATE).getAll();
        for (Object value : stored.values()) {
            assertFalse(String.valueOf(value).contains("device-42"));
        }
        assertNull(store.load("model-2"));
    }
}
