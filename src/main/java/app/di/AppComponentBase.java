/*
 * Any implementing component must supply inject(App), and nothing more.
 */
package app.di;

import com.dorsavia.lanleren.android.App;

/**
 * What App asks of its component: the members injection of the App itself.
 */
public interface AppComponentBase {
    void inject(App app);
}
