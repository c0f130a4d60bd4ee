package com.seltatia.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.ngha.saman.R;
import com.seltatia.styles.ui.StylesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    static File newest;
    static File older;

    @Before
    public void photosOnTheDevice() throws Exception {
        MediaImagesSetup.photos();
    }

    @Test
    public void recentPhotoPickOpensStyles() throws Exception {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.images_list);
        await(() -> grid.getAdapter().getItemCount() == 3);

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent styles = awaitStarted(gallery);
        assertEquals(StylesActivity.class.getName(), styles.getComponent().getClassName());
        assertEquals(1080, styles.getIntExtra("image_width", 0));
        assertEquals(1440, styles.getIntExtra("image_height", 0));
    }

    @Test
    public void openPhotosTileAsksForAnImageAndItsPickOpensStyles() throws Exception {
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        RecyclerView grid = (RecyclerView) controller.get().findViewById(R.id.images_list);
        await(() -> grid.getAdapter().getItemCount() == 3);

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        ShadowActivity.IntentForResult chooser = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent getContent = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        assertEquals("image/*", getContent.getType());
        assertEquals(controller.get().getString(R.string.pick_from_gallery_chooser),
                chooser.intent.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());

        shadowOf(controller.get()).getNextStartedActivity();
        shadowOf(controller.get()).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(newest)));
        Intent styles = awaitStarted(controller.get());
        assertEquals(StylesActivity.class.getName(), styles.getComponent().getClassName());
        assertEquals(1440, styles.getIntExtra("image_width", 0));
    }

    static File photo(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(90, 160, 60));
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static class MediaImagesSetup {
        static void photos() throws Exception {
            newest = photo("newest.jpg", 1200, 900);
            older = photo("older.jpg", 900, 1200);
            Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY);
        }
    }

    /** The device's media store: the two photos, newest taken first, and one whose file is gone. */
    public static class MediaImages extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {newest.getPath()});
            cursor.addRow(new Object[] {new File(newest.getParentFile(), "deleted.jpg").getPath()});
            cursor.addRow(new Object[] {older.getPath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
