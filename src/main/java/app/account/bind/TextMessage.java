package app.account.bind;

import app.browser.tab.ResultCallback;
import app.databinding.MessagePopupBinding;
import app.sheet.MessageSheetPage;

/**
 * A message sheet showing one text (a tip, a limit of the plan, an error); its close button goes
 * back to the page below, or closes the sheet when it is the only page.
 */
public final class TextMessage extends MessageSheetPage {
    public final String text;

    public TextMessage() {
        this("");
    }

    public TextMessage(String text) {
        this.text = text;
    }

    @Override
    public void initView() {
        super.initView();
        MessagePopupBinding binding = (MessagePopupBinding) getBinding();
        binding.descriptionView.setText(this.text);
        binding.navigationLayout.setOnCloseCallback(new ResultCallback(this, 17));
    }
}
