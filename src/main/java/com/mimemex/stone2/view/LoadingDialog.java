/*
 * Builds a cancellable dialog from dialog_my in the progress_dialog style, with a transparent
 * window background and the given message in its text view; close() only dismisses it.
 */
package com.mimemex.stone2.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.mimemex.stone2.R;

/**
 * The loading dialog with a message, built like MyBaseActivity.buildProgressDialog.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String msg) {
        super(context, R.style.progress_dialog);
        setContentView(R.layout.dialog_my);
        setCancelable(true);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msgText = (TextView) findViewById(R.id.id_tv_loadingmsg);
        msgText.setText(msg);
    }

    public void close() {
        dismiss();
    }
}
