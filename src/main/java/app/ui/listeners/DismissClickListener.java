/*
 * Dialog button listener that does nothing, so pressing that button only dismisses the dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int clicked) {
    }
}
