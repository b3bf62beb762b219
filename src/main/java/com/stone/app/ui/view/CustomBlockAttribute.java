/*
 * Wraps one inflated row of the block-attribute input popup: a tag label, a prompt label and a
 * value field. It exposes the three views through getters so the caller can fill and read them.
 * Every constructor runs the same init, so the children exist whichever constructor is used.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltedex.android.R;

public class CustomBlockAttribute extends LinearLayout {

    private TextView textviewBlockAttribute_Tag;
    private TextView textviewBlockAttribute_Prompt;
    private EditText editTextBlockAttribute_Value;

    public CustomBlockAttribute(Context context) {
        super(context);
        init(context);
    }

    public CustomBlockAttribute(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomBlockAttribute(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CustomBlockAttribute(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflating with this view as root attaches the row as its children, so the lookups below
     * search it.
     */
    private void init(Context context) {
        // Inflate the custom layout
        inflate(context, R.layout.cadmain_popupwindow_block_attribute_input_item, this);

        // Initialize the views
        textviewBlockAttribute_Tag = findViewById(R.id.textviewBlockAttribute_Tag);
        textviewBlockAttribute_Prompt = findViewById(R.id.textviewBlockAttribute_Prompt);
        editTextBlockAttribute_Value = findViewById(R.id.editTextBlockAttribute_Value);
    }

    /**
     * Returns the live field, so reading its text gives the user's current input.
     */
    public EditText getEditText_Value() {
        return editTextBlockAttribute_Value;
    }

    public TextView getTextview_Prompt() {
        return textviewBlockAttribute_Prompt;
    }

    public TextView getTextview_Tag() {
        return textviewBlockAttribute_Tag;
    }
}
