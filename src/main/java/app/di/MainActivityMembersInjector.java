package app.di;

import com.dorsavia.lanleren.android.MainActivity;

/**
 * Adds no members; it only fixes the type parameter to MainActivity.
 */
public abstract class MainActivityMembersInjector extends q.a.a.a_2<MainActivity> {
}
