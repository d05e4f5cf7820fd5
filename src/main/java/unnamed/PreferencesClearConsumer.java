/*
 * RxJava consumer that ignores the emitted value and acts on a SerialNumberActionProcessor. Kind 0
 * clears every entry in the add-a-bike wizard store's SharedPreferences, and kind 1 emits
 * ValidationViewEvent.Dismissed on the processor's view event subject.
 */
package unnamed;

import android.content.SharedPreferences;

import app.addbike.SerialNumberActionProcessor;
import app.addbike.ValidationViewEvent;
import io.reactivex.functions.Consumer;

public final class PreferencesClearConsumer<T>
implements Consumer<T> {
    public final int kind;
    public final Object owner;

    @Override
    public final void accept(T object) {
        switch (this.kind) {
            default: {
                throw null;
            }
            case 1: {
                ((SerialNumberActionProcessor)this.owner).getViewEventSubject().onNext(ValidationViewEvent.Dismissed.INSTANCE);
                return;
            }
            case 0: 
        }
        SharedPreferences.Editor editor = ((SerialNumberActionProcessor)this.owner).getAddABikeWizardStore().getPreferences().edit();
        editor.clear();
        // apply updates the preferences in memory at once and writes them to disk in the
        // background, so this call does not block the calling thread.
        editor.apply();
    }

    public PreferencesClearConsumer(int n, Object object) {
        this.kind = n;
        this.owner = object;
    }
}
