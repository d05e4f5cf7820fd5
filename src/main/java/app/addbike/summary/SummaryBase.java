package app.addbike.summary;

/**
 * Declares no members. It only fixes the type argument to SaveGhostBikeFragment.
 */
public abstract class SummaryBase extends q.a.a.a_2<SaveGhostBikeFragment> { }
