package com.seltatia.styles;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.seltatia.AppComponent;
import com.seltatia.PrismaApplication;
import com.dradaza.OfflineModelCache;
import com.seltatia.api2.DownloaderModule;
import com.seltatia.api2.DownloaderModuleFactory;
import com.seltatia.border.BorderModule;
import com.seltatia.border.BorderModuleFactory;
import com.seltatia.editphoto.EditPhotoModule;
import com.seltatia.editphoto.EditSessionPrefsFactory;
import com.seltatia.editphoto.EditorFactory;
import com.seltatia.editphoto.ImageStyleParams;
import com.seltatia.editphoto.PhotoProcessor;
import com.seltatia.editphoto.PhotoProcessorFactory;
import com.seltatia.filestorage.FileStorage;
import com.seltatia.filestorage.FileStorageModule;
import com.seltatia.filestorage.FileStorageModuleFactory;
import com.seltatia.settings.AppSettingsFactory;
import com.seltatia.settings.AppSettingsModule;
import com.seltatia.styles.api.StylesApi;
import com.seltatia.styles.api.StylesModule;
import com.seltatia.styles.api.StylesModule_ProvideRemoteSourceFactory;
import com.seltatia.styles.api.StylesModule_ProvideStylesApiFactory;

import org.robolectric.RuntimeEnvironment;

import dagger.internal.Factory;
import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/** What the styles tests share: the app's pieces joined as its components join them, a photo, waiting. */
public final class StyleJobs {

    private StyleJobs() {
    }

    /** The app's component, on a device with an Android id (Robolectric's has none; the app's clients send it). */
    public static AppComponent app() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        return PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication());
    }

    /** The style repository as the styles components build it. */
    public static StyleRepository styleRepository() {
        AppComponent app = app();
        StyleModule module = new StyleModule();
        return ProvideStyleRepositoryFactory.create(module,
                StyleJobs::stylesApi,
                app::styleCache,
                ProvideStyleDaoFactory.create(module, app::preferenceStore),
                ProvideStyleStoreFactory.create(module, app::preferenceStore)).get();
    }

    /** The styles server's client as the styles components build it. */
    public static StylesApi stylesApi() {
        AppComponent app = app();
        return StylesModule_ProvideStylesApiFactory.create(new StylesModule(), app::resources, app::stylesApiClient, app::apiConfig).get();
    }

    /** The offline model cache as the styles components build it. */
    public static OfflineModelCache modelCache() {
        AppComponent app = app();
        StyleModule module = new StyleModule();
        return ProvideStyleStatsFactory.create(module,
                FileStorageModuleFactory.create(new FileStorageModule(), app::application),
                ProvideStyleCacheFactory.create(module, app::application),
                BorderModuleFactory.create(new BorderModule(), app::resources),
                StylesModule_ProvideRemoteSourceFactory.create(new StylesModule(), app::resources, app::remoteSourceClient)).get();
    }

    /** The watermark loader as the styles worker's component builds it. */
    public static WatermarkLoader watermarkLoader() {
        AppComponent app = app();
        return ProvideWatermarkManagerFactory.create(new StyleModule(),
                DownloaderModuleFactory.create(new DownloaderModule(), app::downloaderClient),
                FileStorageModuleFactory.create(new FileStorageModule(), app::application)).get();
    }

    /** The photo processor as the camera and gallery components build it. */
    public static PhotoProcessor photoProcessor() {
        AppComponent app = app();
        EditPhotoModule module = new EditPhotoModule();
        Factory<FileStorage> storage = FileStorageModuleFactory.create(new FileStorageModule(), app::application);
        return PhotoProcessorFactory.create(module, app::application, storage,
                AppSettingsFactory.create(new AppSettingsModule(), app::preferenceStore, app::resources),
                EditorFactory.create(module, storage, EditSessionPrefsFactory.create(module, app::application))).get();
    }

    /**
     * Prepares {@link #photo()} as a taken photo. The processor clears the last session's files and writes the
     * original in the background, which on a device ends long before the photo is prepared; here it runs first.
     */
    public static ImageStyleParams takePhoto() throws Exception {
        Observable<ImageStyleParams> prepare;
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            prepare = photoProcessor().processBytes(photo());
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
        }
        return prepare.toBlocking().first();
    }

    /** A 1080x1440 JPEG (the size the styles screen works at) photo: a light figure in the middle of a dark background. */
    public static byte[] photo() throws Exception {
        BufferedImage image = new BufferedImage(1080, 1440, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x202020));
        g.fillRect(0, 0, 1080, 1440);
        g.setColor(new Color(0xe0e0e0));
        g.fillOval(360, 450, 360, 540);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    /** Waits up to 30 s for the condition, running the main looper's posted work in between. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
