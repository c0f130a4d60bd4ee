/*
 * A bottom sheet with retry and delete buttons. Each button calls its own callback and then
 * dismisses the sheet. The dialog and listeners are created once in the constructor, show can be
 * called repeatedly, and getDialog exposes the dialog to the caller.
 */
package com.seltatia.feed.ui;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.ngha.saman.R;
import com.seltatia.util.Singleton;

import rx.functions.Action1;

public class RetryBottomSheet {

  private final BottomSheetDialog dialog;

  public RetryBottomSheet(Context context, final Action1<Singleton> retryCallback, final Action1<Singleton> deleteCallback) {
    View view = View.inflate(context, R.layout.feed_retry_bottom_sheet_fragment, null);
    dialog = new BottomSheetDialog(context);
    dialog.setContentView(view);

    dialog.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Both callbacks receive the same Singleton.getInstance() value, so the argument cannot
        // tell the buttons apart; which callback fires is the only signal.
        retryCallback.call(Singleton.getInstance());
        dialog.dismiss();
      }
    });

    dialog.findViewById(R.id.delete_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        deleteCallback.call(Singleton.getInstance());
        dialog.dismiss();
      }
    });
  }

  /**
   * Exposes the single dialog so callers can attach listeners or dismiss it outside the two
   * buttons.
   */
  public BottomSheetDialog getDialog() {
    return dialog;
  }

  public void show() {
    dialog.show();
  }
}
