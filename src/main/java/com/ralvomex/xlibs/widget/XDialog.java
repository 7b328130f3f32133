/*
 * Builds and shows platform AlertDialogs and returns each one, so the caller can dismiss it later.
 * Both showSelectDialog overloads pass to showSelectDialogCustomButtonName with fixed cancel and
 * OK labels; the one without a title passes an empty string. showListDialog shows the items as a
 * tappable list instead of buttons. A null listener is allowed, since every callback checks it
 * first, and the dialog then just closes.
 */
package com.ralvomex.xlibs.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The mall's confirm dialogs (OK calls confirm(); the cancel button and backing out call
 * cancel()) and its list dialog (a tapped item goes to confirm(item)). An empty title shows none.
 */
public class XDialog {

    public interface DialogClickListener {
        void confirm();

        void cancel();
    }

    public interface DialogItemClickListener {
        void confirm(String item);
    }

    public static Dialog showSelectDialog(Context context, String message, DialogClickListener listener) {
        return showSelectDialogCustomButtonName(context, "", message, "取消", "确定", listener);
    }

    public static Dialog showSelectDialog(Context context, String title, String message, DialogClickListener listener) {
        return showSelectDialogCustomButtonName(context, title, message, "取消", "确定", listener);
    }

    public static Dialog showSelectDialogCustomButtonName(Context context, String title, String message,
                                                          String cancelText, String okText,
                                                          final DialogClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) listener.confirm();
            }
        });
        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) listener.cancel();
            }
        });
        // A button tap dismisses the dialog without cancelling it, so this listener does not fire
        // after the negative button, and cancel() is reported only once per dialog.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) listener.cancel();
            }
        });
        // show() both creates and displays the dialog, so the instance returned is already on
        // screen.
        return builder.show();
    }

    public static Dialog showListDialog(Context context, String title, final String[] items,
                                        final DialogItemClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's index into items, so the listener gets the item's
                // string rather than its position.
                if (listener != null) listener.confirm(items[which]);
            }
        });
        return builder.show();
    }
}
