// Stand-in for the shrunk name of emoji2's EmojiTextWatcher (androidx.emoji2.viewsintegration, internal): no emoji
// processing is served here, so the text passes through unchanged.
package Y0;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class i implements TextWatcher {
    public final EditText editText;

    public i(EditText editText) {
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
    }
}
