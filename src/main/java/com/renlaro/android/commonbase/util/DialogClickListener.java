package com.renlaro.android.commonbase.util;

import android.content.DialogInterface;

/**
 * Closes the dialog, then passes the click on to listener. type tells the button's use; 0 is the
 * confirming button.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener listener;
    public final int type;

    public DialogClickListener(DialogInterface.OnClickListener listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
