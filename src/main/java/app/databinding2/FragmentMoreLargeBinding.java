package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The tablet "more" screen (layout-large/fragment_more): the same as the phone one. */
public class FragmentMoreLargeBinding extends FragmentMoreBinding {
  /**
   * Adds nothing; all behaviour comes from FragmentMoreBinding.
   */
  public FragmentMoreLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
