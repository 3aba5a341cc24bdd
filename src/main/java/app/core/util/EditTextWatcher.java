package app.core.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a name field to Chinese characters and the middle dot "·" (as in minority names); other
 * characters typed or pasted are removed.
 */
public class EditTextWatcher implements TextWatcher {
    private final EditText editText;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String kept = text.replaceAll("[^\\u4e00-\\u9fa5·]", "");
        if (!kept.equals(text)) {
            editText.setText(kept);
            editText.setSelection(kept.length());
        }
    }
}
