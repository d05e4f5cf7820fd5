package unnamed;

import android.content.SharedPreferences;

import app.addbike.ValidationHandler;
import app.addbike.ValidationViewEvent;

public final class PreferencesClearConsumer<T>
implements r.a.x.c {
    public final int kind;
    public final Object owner;

    @Override
    public final void a(Object object) {
        switch (this.kind) {
            default: {
                throw null;
            }
            // Kind 1 publishes a Dismissed event and leaves the preferences untouched.
            case 1: {
                ((ValidationHandler.ActionSubscriber)this.owner).this$0.eventSubject.d(ValidationViewEvent.Dismissed.INSTANCE);
                return;
            }
            case 0: 
        }
        // Kind 0 removes every key in these preferences. apply() updates memory at once and writes
        // to disk asynchronously.
        SharedPreferences.Editor editor = ((ValidationHandler.ActionSubscriber)this.owner).this$0.prefs.preferences.edit();
        editor.clear();
        editor.apply();
    }

    public PreferencesClearConsumer(int n, Object object) {
        this.kind = n;
        this.owner = object;
    }
}
