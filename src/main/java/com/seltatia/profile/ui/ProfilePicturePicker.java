/*
 * Shows a bottom sheet with four buttons and reports which one was tapped, as a PictureSource, to
 * a callback supplied by the caller.
 */
package com.seltatia.profile.ui;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.ngha.saman.R;

import rx.functions.Action1;

public class ProfilePicturePicker {

    private final BottomSheetDialog bottomSheet;

    enum PictureSource {
        GALLERY,
        FACEBOOK,
        CAMERA,
        DELETE
    }

    /**
     * The dialog and its listeners are built once here; show() can then be called repeatedly on
     * the same sheet.
     */
    public ProfilePicturePicker(Context context, final Action1<PictureSource> callback) {
        View views = View.inflate(context, R.layout.profile_change_picture_bottom_sheet_fragment, null);
        bottomSheet = new BottomSheetDialog(context);
        bottomSheet.setContentView(views);

        // Lookups run after setContentView so the inflated buttons can be found. If the layout
        // lacks one of these ids, findViewById returns null and the constructor fails.
        bottomSheet.findViewById(R.id.gallery_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so the sheet is still showing while it
                // executes; if the callback throws, dismiss is skipped.
                callback.call(PictureSource.GALLERY);
                bottomSheet.dismiss();
            }
        });

        bottomSheet.findViewById(R.id.facebook_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.call(PictureSource.FACEBOOK);
                bottomSheet.dismiss();
            }
        });

        bottomSheet.findViewById(R.id.camera_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.call(PictureSource.CAMERA);
                bottomSheet.dismiss();
            }
        });

        bottomSheet.findViewById(R.id.delete_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.call(PictureSource.DELETE);
                bottomSheet.dismiss();
            }
        });
    }

    public void show() {
        bottomSheet.show();
    }

}
