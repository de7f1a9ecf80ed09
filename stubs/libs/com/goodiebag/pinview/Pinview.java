// Stand-in for Pinview (com.goodiebag.pinview, no registry serves it): a row holding one numeric
// password field of PIN_LENGTH digits; a full entry is reported to the listener, and each DEL key
// handed to onKey takes off the last digit.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class Pinview extends LinearLayout implements View.OnKeyListener {

    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);
    }

    /**
     * The length is fixed at four here, and the XML attribute that sets it in the library is not
     * read.
     */
    private static final int PIN_LENGTH = 4;

    private final EditText field;
    private PinViewEventListener listener;

    public Pinview(Context context) {
        this(context, null);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One field holds every digit here, where the library shows one box per digit.
        field = new EditText(context);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PIN_LENGTH && listener != null) {
                    listener.onDataEntered(Pinview.this, true);
                }
            }
        });
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }

    public String getValue() {
        return field.getText().toString();
    }

    public int getPinLength() {
        return PIN_LENGTH;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        Editable text = field.getText();
        if (keyCode != KeyEvent.KEYCODE_DEL || text.length() == 0) {
            return false;
        }
        text.delete(text.length() - 1, text.length());
        return true;
    }
}
