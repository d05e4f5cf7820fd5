/*
 * Abstract AndroidInjector.Builder bound to MainActivity; it declares nothing beyond what it
 * inherits.
 */
package app.di;

import com.dorsavia.lanleren.android.MainActivity;

import dagger.android.AndroidInjector;

public abstract class MainActivityMembersInjector extends AndroidInjector.Builder<MainActivity> {
}
