package app.emailinput;

/**
 * Declares no members. It only fixes the type argument to EmailInputFragment.
 */
public abstract class EmailInputFragmentBase extends dagger.android.AndroidInjector.Builder<EmailInputFragment> { }
