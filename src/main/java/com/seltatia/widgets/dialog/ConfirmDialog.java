package com.seltatia.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.seltatia.util.Singleton;

import rx.functions.Action1;

/**
 * A message with OK and Cancel. Each button runs its action; dismissing the dialog any other way
 * runs neither.
 */
public final class ConfirmDialog {

    private ConfirmDialog() {
    }

    public static AlertDialog create(Context context, String message, final Action1<Singleton> onConfirm, final Action1<Singleton> onCancel) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirm.call(Singleton.getInstance());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCancel.call(Singleton.getInstance());
                    }
                })
                .create();
    }
}
