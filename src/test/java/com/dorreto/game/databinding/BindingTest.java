/*
 * Robolectric tests of the generated view bindings. Inflating a layout must bind each field to the
 * view at its place in the tree. Binding a root that lacks a required view must throw a
 * NullPointerException naming the missing id.
 */
package com.dorreto.game.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void inflatesItsLayoutAndHandsBackItsViews() {
    PurchaseDialogBinding binding = PurchaseDialogBinding.inflate(LayoutInflater.from(context));
    // The field must be the very instance found in the inflated tree, checked by identity rather
    // than equality.
    assertSame(binding.productDesc, binding.getRoot().findViewById(2131362423));
    assertSame(binding.updates, binding.purchase.getChildAt(3));
    ConnectionDialogBinding connection = ConnectionDialogBinding.inflate(LayoutInflater.from(context));
    assertSame(connection.wifi, connection.connRoot.getChildAt(2));
  }

  @Test
  public void bindNamesTheMissingView() {
    LinearLayout root = new LinearLayout(context);
    // A single text view without an id leaves the required views unfound, and the message names
    // loading_anim.
    root.addView(new AppCompatTextView(context));
    NullPointerException e = assertThrows(NullPointerException.class,
        () -> ActivityMainBinding.bind(root));
    assertEquals("Missing required view with ID: com.dorreto.game:id/loading_anim", e.getMessage());
  }
}
