/*
 * Dialog button handler that reports the user's choice on an order to a RedeemFragment's refresher
 * subject and then closes the dialog: kind 0 sends OrderConfirmedAction and kind 1 sends
 * OrderCancelledAction.
 */
package unnamed;

import android.content.DialogInterface;

import app.redeem.RedeemFragment;
import app.redeem.RefresherAction;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // The pressed button index is ignored, because kind alone picks the action, and any other
        // kind throws a NullPointerException.
        switch (this.kind) {
            default: {
                throw null;
            }
            case 1: {
                ((RedeemFragment)this.owner).getRefresherSubject().onNext(RefresherAction.OrderCancelledAction.INSTANCE);
                dialogInterface.dismiss();
                return;
            }
            case 0: 
        }
        RedeemFragment redeemFragment = (RedeemFragment)this.owner;
        redeemFragment.getRefresherSubject().onNext(RefresherAction.OrderConfirmedAction.INSTANCE);
        dialogInterface.dismiss();
    }

    public ChoiceClickListener(int n, Object object) {
        this.kind = n;
        this.owner = object;
    }
}
