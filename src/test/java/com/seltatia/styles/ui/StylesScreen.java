package com.seltatia.styles.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ngha.saman.R;
import com.seltatia.camera.ui.ExternalImportActivity;
import com.seltatia.styles.StyleJobs;
import com.seltatia.styles.StyleRepository;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The styles screen as the app reaches it: the server's styles cached (as the bootstrap does), a photo shared to
 * the app (ExternalImportActivity prepares it and starts the screen), the screen built from that intent.
 * Once a style is tapped, frames are paused: the blending hint's tip loops its animation forever, so frames only
 * run when a test moves the clock (idleFor). Until the next frame, a layout pass holds back the main thread's
 * other posted work (the results the screen observes there), so waiting goes through {@link #await}, a frame at a time.
 */
public final class StylesScreen {

    private StylesScreen() {
    }

    /** Opens the screen; with playServices the device has Play services, so the screen sets up billing. */
    public static StylesActivity open(boolean playServices) throws Exception {
        StyleRepository repository = StyleJobs.styleRepository();
        repository.refresh();
        StyleJobs.await(() -> repository.getAllStyles().size() == 7);
        if (playServices) {
            PackageInfo gms = new PackageInfo();
            gms.packageName = "com.google.android.gms";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        }
        Uri shared = Uri.parse("content://other.app.files/shared/photo.jpg");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(shared, new ByteArrayInputStream(StyleJobs.photo()));
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, shared)
                .setClass(RuntimeEnvironment.getApplication(), ExternalImportActivity.class);
        ExternalImportActivity importer = Robolectric.buildActivity(ExternalImportActivity.class, send).setup().get();
        Intent[] next = new Intent[1];
        StyleJobs.await(() -> (next[0] = shadowOf(importer).getNextStartedActivity()) != null);
        StylesActivity styles = Robolectric.buildActivity(StylesActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return styles;
    }

    /** Taps the style row at the adapter position (0 is the store row). */
    public static void tap(StylesActivity styles, int position) {
        RecyclerView list = (RecyclerView) styles.findViewById(R.id.styles_list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowChoreographer.setPaused(true);
    }

    /** Taps a style and waits for its styled result. */
    public static void applyStyle(StylesActivity styles, int position) throws Exception {
        tap(styles, position);
        await(() -> styles.findViewById(R.id.processed_image).getVisibility() == View.VISIBLE);
    }

    /** Waits for the condition, running a frame in between. */
    public static void await(Callable<Boolean> condition) throws Exception {
        StyleJobs.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return condition.call();
        });
    }

    /** Frames run again (called after each test). */
    public static void close() {
        ShadowChoreographer.setPaused(false);
    }
}
