package app.core.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a name field to Chinese characters and the middle dot "·" (as in minority names); other
 * characters typed or pasted are removed. Text the screen sets (setText hands the watcher a new
 * text, such as the masked name "张*") is left as it is.
 */
public class EditTextWatcher implements TextWatcher {
    private final EditText editText;
    private CharSequence edited;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        edited = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != edited) return;
        String text = s.toString();
        String kept = text.replaceAll("[^\\u4e00-\\u9fa5·]", "");
        if (!kept.equals(text)) {
            editText.setText(kept);
            editText.setSelection(kept.length());
        }
    }
}
