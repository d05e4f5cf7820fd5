package app.addbike.step;

/**
 * Declares no members. It only fixes the type argument to BikesResultsFragment.
 */
public abstract class StepBase extends q.a.a.a_2<BikesResultsFragment> { }
