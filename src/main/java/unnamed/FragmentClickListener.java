/*
 * Dialog button handler for SerialNumberValidationFragment that pushes skip-email events to the
 * fragment's actionSubject. Kind 0 expects alt to be a ShowUserVerifyDialog and, after closing the
 * dialog, emits ConfirmSkipEmailClicked with that dialog's entered serial number. Kind 1 expects
 * alt to be a ShowUnfamiliarSerialDialog; it emits SkipEmailDismissed, closes the dialog and then
 * navigates to the scanner.
 */
package unnamed;

import android.content.DialogInterface;

import app.addbike.SerialNumberValidationFragment;
import app.addbike.SkipEmailEvent;
import app.addbike.ValidationViewEvent;
import app.navigation.NavFragmentFactory;
import app.navigation.Navigator;
import app.scanner.ScannerType;

public final class FragmentClickListener
implements DialogInterface.OnClickListener {
    public final Object alt;
    public final int kind;
    public final Object owner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Any other kind throws a NullPointerException, and an alt of the wrong dialog event type
        // throws ClassCastException.
        switch (this.kind) {
            default: {
                throw null;
            }
            case 1: {
                ((SerialNumberValidationFragment)this.owner).actionSubject.onNext(SkipEmailEvent.SkipEmailDismissed.INSTANCE);
                dialogInterface.dismiss();
                SerialNumberValidationFragment fragment = (SerialNumberValidationFragment)this.owner;
                Navigator navigator = fragment.fragmentSwapper;
                NavFragmentFactory navFragmentFactory = fragment.fragmentFactory;
                // Opens the scanner without a scan type, prefilled with the entered serial number.
                navigator.navigate(navFragmentFactory.createScannerFragment(true, ScannerType.NONE, ((ValidationViewEvent.ShowUnfamiliarSerialDialog)this.alt).getSerialNumberEntered()), Navigator.StackState.AddToStack.INSTANCE, null);
                return;
            }
            case 0: 
        }
        // In kind 0 the dialog closes before the event is emitted, which is the reverse of kind
        // 1's order.
        dialogInterface.dismiss();
        ((SerialNumberValidationFragment)this.owner).actionSubject.onNext(new SkipEmailEvent.ConfirmSkipEmailClicked(((ValidationViewEvent.ShowUserVerifyDialog)this.alt).getSerialNumberEntered()));
    }

    public FragmentClickListener(int n, Object object, Object object2) {
        this.kind = n;
        this.owner = object;
        this.alt = object2;
    }
}
