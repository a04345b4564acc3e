package base;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * A dialog whose subclass builds its binding in {@link #initViews()} and wires its buttons in
 * {@link #setupListeners()}.
 */
public abstract class BaseBindingDialog extends BaseDialogActivity {
  protected ViewBinding binding;
  protected LinearLayout contentLayout;
  protected ShapeableImageView headerIcon;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initViews();
    setContentView(binding.getRoot());
    setupListeners();
  }

  protected abstract void initViews();

  protected abstract void setupListeners();
}
