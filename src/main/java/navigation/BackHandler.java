package navigation;

/** Called when the back button of a {@link com.zennodor.stay.core.widget.bar.TitleBar} is pressed. */
public interface BackHandler {

    void finishActivity();
}
