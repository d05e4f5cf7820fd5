package app.angi;

import b.b.a.x_2;

import com.airbnb.epoxy.IllegalEpoxyUsage;
import com.dorsavia.lanleren.R;

/**
 * Card model for the angi_result_card layout. Equality and hash cover the superclass state plus
 * angiPresentation, so both methods must change together.
 */
public class AngiCardModel extends AngiActivationCodeModel
    implements b.b.a.u_2, AngiCardBuilder {

  @Override
  public String toString() {
    return "AngiCard_{angiPresentation=" + angiPresentation + "}" + super.toString();
  }

  @Override
  public int i() {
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
  public void e(b.b.a.l controller) {
    // The model is added before the duplicate check, so adding the same instance twice in one
    // build always throws.
    controller.addInternal(this);
    if (controller.isModelAddedMultipleTimes(this)) {
      throw new IllegalEpoxyUsage(
          "This model was already added to the controller at position "
              + controller.getFirstIndexOfModelInBuildingList(this)
      );
    }
    // Only the first controller is kept. f holds the hash taken at that moment.
    if (this.c_4 == null) {
      this.c_4 = controller;
      f = hashCode();
      controller.addAfterInterceptorCallback(new b.b.a.p_2(this));
    }
  }

  @Override
  public void b(Object holder, int position) {
    p(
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
  public void d(b.b.a.t_2 viewHolder, Object holder, int position) {
    p(
        "The model was changed between being added to the controller and being bound.", position
    );
  }

  @Override
  public AngiCardBuilder withIds(Number... ids) {
    // Each id is mixed by shifts, then folded with 31. For withIds(1): 1 ^ (1<<21) = 2097153,
    // >>>35 leaves it unchanged, ^ <<4 gives 35651601. Null ids add 0 but still count toward
    // order. No ids gives id 0. Long overflow wraps silently.
    long result = 0;
    for (Number id : ids) {
      long idHash = id == null ? 0L : id.hashCode();
      idHash ^= idHash << 21;
      idHash ^= idHash >>> 35;
      idHash ^= idHash << 4;
      result = 31 * result + idHash;
    }
    super.k(result);
    return this;
  }

  @Override
  public b.b.a.q_2 k(long id) {
    super.k(id);
    return this;
  }

  /**
   * Sets the presentation. Fails if the model is changed after being added to a controller,
   * otherwise stages the model on its staging controller.
   */
  @Override
  public AngiCardBuilder angiPresentation(AngiPresentation angiPresentation) {
    b.b.a.l firstController = this.c_4;
    int position = 0;
    // With a recorded controller and e false, this always throws. The search below only finds the
    // position for the error.
    if (firstController != null && !e) {
      // Find the model's position for the error report.
      findPosition: {
        if (!firstController.isBuildingModels()) {
          b.b.a.m_2 adapter = firstController.getAdapter();
          int size = adapter.i.f.size();
          for (; position < size; position++) {
            if (adapter.i.f.get(position).a_4 == a_4) {
              break findPosition;
            }
          }
          // -1 means no adapter model has the same a_4.
          position = -1;
        } else {
          position = firstController.getFirstIndexOfModelInBuildingList(this);
        }
      }
      throw new x_2(this, "", position);
    }
    // If d is set, the model is staged there before the field changes.
    b.b.a.l stagingController = d;
    if (stagingController != null) {
      stagingController.setStagedModel(this);
    }
    this.angiPresentation = angiPresentation;
    return this;
  }

  @Override
  public void o(Object holder) {
    // Nothing to do for this model.
  }

  @Override
  public b.b.a.o_2 r() {
    return new Holder();
  }

  @Override
  public void o(b.b.a.o_2 holder) {
    // Nothing to do for this model.
  }
}
