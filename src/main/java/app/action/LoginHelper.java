/*
 * Finishes a pending account login: when asked, it shows the platform binding dialog on the UI
 * thread for the waiting bind request, and then it always clears that request.
 */
package app.action;

import android.app.Activity;

import app.account.bind.AccountBindDialog;
import app.account.bind.PlatformBindingHolder;
import app.account.bind.ShowPlatformDialogTask;

public final class LoginHelper {
  /**
   * Read and cleared by finishLogin, whether or not a dialog is shown.
   */
  public static PlatformBindingHolder pendingRequest;

  public static LoginType defaultLoginType;

  static {
    defaultLoginType = LoginType.MAIL;
  }

  /**
   * Each mask bit resets an argument to its default: 1 empties loginType, 2 sets bindDialog false,
   * and 4, 8 and 16 null mailLoginUserId, code and idToken. For example, mask 6 clears bindDialog
   * and mailLoginUserId.
   */
  public static void finishLogin(String loginType, boolean bindDialog, String mailLoginUserId, String code, String idToken, int mask) {
    if ((mask & 1) != 0) {
      loginType = "";
    }
    if ((mask & 2) != 0) {
      bindDialog = false;
    }
    if ((mask & 4) != 0) {
      mailLoginUserId = null;
    }
    if ((mask & 8) != 0) {
      code = null;
    }
    if ((mask & 16) != 0) {
      idToken = null;
    }
    T7.h_2.e(loginType, "loginType");
    PlatformBindingHolder holder = pendingRequest;
    // With a pending holder, a dialog whose activity is null is skipped silently; null IDs and
    // tokens are passed on as empty strings.
    if (holder != null) {
      LoginType loginType2 = defaultLoginType;
      String mailLoginUserIdEffective = mailLoginUserId == null ? "" : mailLoginUserId;
      String codeEffective = code == null ? "" : code;
      String idTokenEffective = idToken == null ? "" : idToken;
      T7.h_2.e(loginType2, "<unused var>");
      if (bindDialog) {
        AccountBindDialog dialog = holder.fragment;
        Activity activity = dialog.getActivity();
        if (activity != null) {
          activity.runOnUiThread(new ShowPlatformDialogTask(dialog, holder.platform, loginType, codeEffective, idTokenEffective, "", "", mailLoginUserIdEffective));
        }
      }
    }
    pendingRequest = null;
  }
}
