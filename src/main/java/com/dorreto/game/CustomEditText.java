package com.dorreto.game;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The text field that input_text and multiline_input put inside their TextInputLayout.
 */
public class CustomEditText extends TextInputEditText {
  public CustomEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
