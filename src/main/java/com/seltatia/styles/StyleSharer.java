/*
 * Shares a rendered JPEG with a chosen target and records the share. share builds an ACTION_SEND
 * intent carrying a FileProvider content URI and pins it to one app package for the named targets,
 * or wraps it in a chooser for OTHERS. Analytics are recorded first. Then DOWNLOAD only shows a
 * snackbar, FACEBOOK goes through the Facebook ShareDialog, and every other target launches the
 * intent.
 */
package com.seltatia.styles;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.ngha.saman.R;
import com.seltatia.analytics.events2.PhotoShareEvent;
import com.seltatia.statistics.StatisticsStore;
import com.seltatia.styles.model.ShareTarget;

import java.io.File;
import java.util.Locale;

public class StyleSharer {
    private final Activity activity;
    private final View anchorView;

    public StyleSharer(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    public void share(ShareTarget target, String styleName, File file) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/jpeg");
        // The read-grant flag lets the receiving app open the content URI; setFlags replaces any
        // flags set earlier.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri fileUri = Uri.fromFile(file);
        // The authority is the app's package name plus ".provider", so it must match the
        // FileProvider declared with that authority.
        intent.putExtra("android.intent.extra.STREAM",
                FileProvider.getUriForFile(this.activity, this.activity.getApplicationContext().getPackageName() + ".provider", file));
        // OTHERS and DOWNLOAD have no case here, so their intent has no package set.
        switch (target) {
            case INSTAGRAM:
                intent.setPackage("com.instagram.android");
                break;
            case FACEBOOK:
                intent.setPackage("com.facebook.katana");
                break;
            case WECHAT:
                intent.setPackage("com.tencent.mm");
                break;
            case WEIBO:
                intent.setPackage("com.sina.weibo");
                break;
            case LINE:
                intent.setPackage("jp.naver.line.android");
                break;
        }
        Intent sendIntent = intent;
        if (target == ShareTarget.OTHERS) {
            sendIntent = Intent.createChooser(intent, "Share");
        }
        trackShare(target, styleName);
        if (target == ShareTarget.DOWNLOAD) {
            showSavedSnackbar();
        } else if (target == ShareTarget.FACEBOOK && "prod".equals("prod")) {
            // The Facebook dialog receives the file URI from Uri.fromFile, not the content URI
            // placed in the intent.
            shareToFacebook(fileUri);
        } else {
            activity.startActivity(sendIntent);
        }
    }

    private void showSavedSnackbar() {
        // The close action has an empty listener, so tapping it only dismisses the snackbar.
        Snackbar.make(anchorView, R.string.save_snackbar_text, Snackbar.LENGTH_SHORT)
                .setAction(R.string.close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    private void shareToFacebook(Uri fileUri) {
        SharePhoto photo = new SharePhoto.Builder().setImageUrl(fileUri).build();

        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
        new com.facebook.share.widget.ShareDialog(activity).show(content, com.facebook.share.widget.ShareDialog.Mode.AUTOMATIC);
    }

    private void trackShare(ShareTarget shareTarget, String styleName) {
        // Locale.US keeps the lowercased name the same on every device, so INSTAGRAM becomes
        // "instagram" even under a Turkish locale.
        String target = shareTarget.toString().toLowerCase(Locale.US);
        new PhotoShareEvent(target, styleName).track();
        StatisticsStore storage = new StatisticsStore(activity);
        if (ShareTarget.INSTAGRAM == shareTarget) {
            storage.increment("number_of_instagram_shares");
        }
        // Every target is counted here, DOWNLOAD included, and Instagram shares are also counted
        // separately.
        storage.increment("number_of_shares");
    }
}
