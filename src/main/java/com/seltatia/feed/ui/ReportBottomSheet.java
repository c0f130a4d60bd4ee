/*
 * A bottom sheet with two report reasons. Tapping a button passes a fixed reason string, "content"
 * or "spam", to the callback and then dismisses the sheet. The dialog is built once in the
 * constructor, so repeated show calls reuse the same view and listeners.
 */
package com.seltatia.feed.ui;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.ngha.saman.R;

import rx.functions.Action1;

public class ReportBottomSheet {

    private final BottomSheetDialog dialog;

    public ReportBottomSheet(Context context, final Action1<String> callback) {
        View view = View.inflate(context, R.layout.feed_spam_bottom_sheet_fragment, null);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);

        // setContentView must come first, because dialog.findViewById only finds views inside the
        // content already set. A layout without these ids would make this call return null.
        dialog.findViewById(R.id.report_inappropriate_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it sees the sheet still open. If it throws,
                // the sheet stays on screen.
                callback.call("content");
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.report_spam_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.call("spam");
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }

}
