package app.angi;

/**
 * Declares no members. It only fixes the type argument to AngiResultsFragment.
 */
public abstract class AngiCardBase extends q.a.a.a_2<AngiResultsFragment> { }
