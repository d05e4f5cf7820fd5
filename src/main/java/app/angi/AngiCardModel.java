/*
 * Epoxy model for the Angi result card, adding an angiPresentation value on top of
 * AngiActivationCodeModel and drawing with the angi_result_card layout. Callers set an id through
 * withIds or id and set the presentation, then call addTo. After that, any change fails through
 * onMutation, and the pre-bind and post-bind hooks check that the state still matches what was
 * added. Equality and hashing both include the presentation, so two cards differ when only their
 * presentations differ.
 */
package app.angi;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dorsavia.lanleren.R;

public class AngiCardModel extends AngiActivationCodeModel
    implements GeneratedModel<AngiActivationCodeModel.Holder>, AngiCardBuilder {

  @Override
  public String toString() {
    // The parent's text follows this model's own text.
    return "AngiCard_{angiPresentation=" + angiPresentation + "}" + super.toString();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.angi_result_card;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Four slots that are always zero come before the presentation hash.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // A null presentation adds 0, matching equals, which treats two null presentations as equal.
    result = 31 * result + (angiPresentation != null ? angiPresentation.hashCode() : 0);
    return result;
  }


  @Override
  public void addTo(EpoxyController controller) {
    // Adding the same instance twice in one build throws.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePostBind(AngiActivationCodeModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed during the bind call.", position
    );
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AngiCardModel)) {
      return false;
    }
    // Parent fields are compared before the presentation, so a mismatch there returns false early.
    if (!super.equals(o)) {
      return false;
    }
    AngiCardModel that = (AngiCardModel) o;
    if (angiPresentation != null
        ? !angiPresentation.equals(that.angiPresentation)
        : that.angiPresentation != null) {
      return false;
    }
    return true;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, AngiActivationCodeModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position
    );
  }

  @Override
  public AngiCardBuilder withIds(Number... ids) {
    // Each id's hash is mixed with three shift-xor steps and then folded in with a 31 multiplier,
    // so the order of the ids matters; no ids gives id 0.
    long result = 0;
    for (Number id : ids) {
      // A null id counts as 0 but still multiplies the running result by 31. For example, id 1
      // becomes 2097153, stays the same after the right shift, and ends as 35651601.
      long idHash = id == null ? 0L : id.hashCode();
      idHash ^= idHash << 21;
      idHash ^= idHash >>> 35;
      idHash ^= idHash << 4;
      result = 31 * result + idHash;
    }
    super.id(result);
    return this;
  }

  @Override
  public AngiCardModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Sets the presentation. Fails if the model is changed after being added to a controller.
   */
  @Override
  public AngiCardBuilder angiPresentation(AngiPresentation angiPresentation) {
    // The check must run before the assignment so a late change is caught before the field is
    // altered.
    onMutation();
    this.angiPresentation = angiPresentation;
    return this;
  }

  @Override
  protected AngiActivationCodeModel.Holder createNewHolder(ViewParent parent) {
    return new Holder();
  }
}
