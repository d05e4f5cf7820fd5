/*
 * Dialog button handler that only closes the dialog; the two shared instances, kinds 0 and 1,
 * behave the same, so either can serve any button.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener dismissInstance = new DismissClickListener(0);
    public static final DismissClickListener dismissAltInstance = new DismissClickListener(1);
    public final int kind;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Any kind other than 0 or 1 throws a NullPointerException.
        switch (this.kind) {
            default: {
                throw null;
            }
            case 1: {
                dialogInterface.dismiss();
                return;
            }
            case 0:
        }
        dialogInterface.dismiss();
    }

    public DismissClickListener(int n) {
        this.kind = n;
    }
}
