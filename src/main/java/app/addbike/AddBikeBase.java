package app.addbike;

/**
 * Declares no members. It only fixes the type argument to SerialNumberValidationFragment.
 */
public abstract class AddBikeBase extends q.a.a.a_2<SerialNumberValidationFragment> { }
