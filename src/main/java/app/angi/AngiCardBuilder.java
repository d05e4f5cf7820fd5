package app.angi;

/**
 * Builder methods of the Angi result card model.
 */
public interface AngiCardBuilder {

  /**
   * Sets the model id from a hash of the given numbers.
   */
  AngiCardBuilder withIds(Number... ids);

  /**
   * Sets the presentation held by this model.
   */
  AngiCardBuilder angiPresentation(AngiPresentation angiPresentation);
}
