package callback;

import app.adapter.IconButton;

/* Click callback of an IconButton: receives the button that was clicked. */
public interface ButtonCallback {
    void invoke(IconButton button);
}
