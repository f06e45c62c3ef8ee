/*
 * Interprets results of account-dialog requests for an AccountBindDialog, with kind choosing which
 * result is handled. Most kinds take an STResponse and count HTTP status 200 to 399 as success. On
 * failure they show the server's msg via ViewUtils.showError if it is a String. Successes update
 * the dialog's fields or the shared UserSession, then post a ViewUpdateTask or AvatarLoader to the
 * UI thread through the host activity. Kind 3 instead takes an Integer choice.
 */
package app.account.bind;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.zennodor.stay.R;
import com.zennodor.stay.network.bean.STResponse;

import account.user.UserSession;
import api.ApiClient;
import app.ui.ToastUtils;
import app.web.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import http.HttpClient;

import java.util.List;
import java.util.Map;

public final class UserCodeCallback implements Function1 {
    /**
     * 0 is code lookup, 1 and 5 are head picture results, 2 is bind list, 3 is picture choice, 4
     * is unbind, 6 is a silent refresh after success, and others are bind success.
     */
    public final int kind;
    public final AccountBindDialog fragment;

    public UserCodeCallback(AccountBindDialog accountBindDialog, int kind) {
        this.kind = kind;
        this.fragment = accountBindDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        // Stays empty unless a head_pic_url string is found and appendParam returns non-null.
        String suffix = "";
        Unit unit = Unit.INSTANCE;
        List list = null;
        String str2 = null;
        // Set only when a map value has the expected type, so it works as a "found" marker for
        // str2 or list.
        Object obj2 = null;
        AccountBindDialog dialog = this.fragment;
        switch (this.kind) {
            case 0: {
                STResponse response = (STResponse) obj;
                Intrinsics.checkNotNullParameter(response, "it");
                // This kind tests isSuccessful() instead of the 200–399 range used by the others.
                if (response.isSuccessful()) {
                    Map map = response.getBiz();
                    // With biz {code=4821} this stores "4821". A missing biz or key stores the
                    // text "null" from String.valueOf.
                    dialog.pendingLabel = String.valueOf(map != null ? map.get("code") : obj2);
                    Activity hostActivity = dialog.getActivity();
                    // A dialog with no activity keeps the new value but skips the view refresh.
                    if (hostActivity != null) {
                        ViewUpdateTask runnable = new ViewUpdateTask(dialog, 1);
                        hostActivity.runOnUiThread(runnable);
                    }
                } else {
                    // Clears any previously stored label before reporting the error.
                    dialog.pendingLabel = "";
                    Map<String, Object> server = response.getServer();
                    Object msg = server != null ? server.get("msg") : null;
                    if (msg instanceof String) {
                        str2 = (String) msg;
                        obj2 = str2;
                    }
                    // A missing server map, a missing msg, or a non-String msg fails silently.
                    if (obj2 != null) {
                        ViewUtils.showError(str2);
                    }
                }
                return unit;
            }
            case 1: {
                STResponse response2 = (STResponse) obj;
                Intrinsics.checkNotNullParameter(response2, "it");
                int httpStatus = response2.getHttpStatus();
                // For example, 304 counts as success and 404 as failure.
                if (200 <= httpStatus && httpStatus < 400) {
                    Map<String, Object> biz = response2.getBiz();
                    Object headPicUrl = biz != null ? biz.get("head_pic_url") : null;
                    if (headPicUrl instanceof String) {
                        str2 = (String) headPicUrl;
                        obj2 = str2;
                    }
                    if (obj2 != null) {
                        // Each call gets a distinct URL, so an image cached under the same address
                        // is not reused. At millis 123 the added param is __ts=123.
                        String withTimestamp = ViewUtils.appendParam(str2, "__ts=" + System.currentTimeMillis());
                        if (withTimestamp != null) {
                            suffix = withTimestamp;
                        }
                    }
                    // The session is updated even when suffix is empty, which clears the stored
                    // picture.
                    UserSession.getInstance().updateHeadImage(suffix);
                    Activity hostActivity2 = dialog.getActivity();
                    if (hostActivity2 != null) {
                        // Kind 0 here and kind 1 in case 5 load the same way.
                        AvatarLoader avatarLoader = new AvatarLoader(dialog, suffix, 0);
                        hostActivity2.runOnUiThread(avatarLoader);
                    }
                } else {
                    Map<String, Object> server2 = response2.getServer();
                    Object msg2 = server2 != null ? server2.get("msg") : null;
                    if (msg2 instanceof String) {
                        str2 = (String) msg2;
                        obj2 = str2;
                    }
                    if (obj2 != null) {
                        ViewUtils.showError(str2);
                    }
                }
                return unit;
            }
            case 2: {
                STResponse response3 = (STResponse) obj;
                Intrinsics.checkNotNullParameter(response3, "it");
                int httpStatus3 = response3.getHttpStatus();
                if (200 <= httpStatus3 && httpStatus3 < 400) {
                    Map<String, Object> biz2 = response3.getBiz();
                    Object bindList = biz2 != null ? biz2.get("bind_list") : null;
                    // If bind_list is absent or not a List, boundItems becomes null.
                    if (bindList instanceof List) {
                        list = (List) bindList;
                        obj2 = list;
                    }
                    dialog.boundItems = list;
                    Activity hostActivity3 = dialog.getActivity();
                    if (hostActivity3 != null) {
                        ViewUpdateTask runnable2 = new ViewUpdateTask(dialog, 0);
                        hostActivity3.runOnUiThread(runnable2);
                    }
                } else {
                    Map<String, Object> server3 = response3.getServer();
                    Object msg3 = server3 != null ? server3.get("msg") : null;
                    if (msg3 instanceof String) {
                        str2 = (String) msg3;
                        obj2 = str2;
                    }
                    if (obj2 != null) {
                        ViewUtils.showError(str2);
                    }
                }
                return unit;
            }
            case 3:
                // The cast throws ClassCastException if anything but an Integer arrives. Only 0
                // opens the picker.
                if (((Integer) obj).intValue() == 0) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.PICK");
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    // The picked image returns to this dialog under request code 1001.
                    dialog.startActivityForResult(intent, 1001);
                } else {
                    HttpClient httpClient = ApiClient.httpClient;
                    // The local picture and view are cleared right after sending, without waiting
                    // for the server's reply.
                    ApiClient.send("/user/delete-head-pic", G7.u_2.a, null, null, 28);
                    UserSession.getInstance().updateHeadImage("");
                    Activity hostActivity4 = dialog.getActivity();
                    if (hostActivity4 != null) {
                        ViewUpdateTask runnable3 = new ViewUpdateTask(dialog, 2);
                        hostActivity4.runOnUiThread(runnable3);
                    }
                }
                return unit;
            case 4: {
                STResponse response4 = (STResponse) obj;
                Intrinsics.checkNotNullParameter(response4, "it");
                int httpStatus4 = response4.getHttpStatus();
                if (200 <= httpStatus4 && httpStatus4 < 400) {
                    ToastUtils.show(dialog.getString(R.string.unbind_btn_toast));
                    // Reloads the bind list so the removed entry disappears.
                    dialog.fetchBindList();
                } else {
                    Map<String, Object> server4 = response4.getServer();
                    Object msg4 = server4 != null ? server4.get("msg") : null;
                    if (msg4 instanceof String) {
                        str2 = (String) msg4;
                        obj2 = str2;
                    }
                    if (obj2 != null) {
                        ViewUtils.showError(str2);
                    }
                }
                return unit;
            }
            case 5: {
                STResponse response5 = (STResponse) obj;
                Intrinsics.checkNotNullParameter(response5, "it");
                int httpStatus5 = response5.getHttpStatus();
                if (200 <= httpStatus5 && httpStatus5 < 400) {
                    Map<String, Object> biz3 = response5.getBiz();
                    Object headPicUrl2 = biz3 != null ? biz3.get("head_pic_url") : null;
                    if (headPicUrl2 instanceof String) {
                        str2 = (String) headPicUrl2;
                        obj2 = str2;
                    }
                    if (obj2 != null) {
                        String withTimestamp2 = ViewUtils.appendParam(str2, "__ts=" + System.currentTimeMillis());
                        if (withTimestamp2 != null) {
                            suffix = withTimestamp2;
                        }
                    }
                    UserSession.getInstance().updateHeadImage(suffix);
                    Activity hostActivity5 = dialog.getActivity();
                    if (hostActivity5 != null) {
                        AvatarLoader avatarLoader2 = new AvatarLoader(dialog, suffix, 1);
                        hostActivity5.runOnUiThread(avatarLoader2);
                    }
                } else {
                    Map<String, Object> server5 = response5.getServer();
                    Object msg5 = server5 != null ? server5.get("msg") : null;
                    if (msg5 instanceof String) {
                        str2 = (String) msg5;
                        obj2 = str2;
                    }
                    if (obj2 != null) {
                        ViewUtils.showError(str2);
                    }
                }
                return unit;
            }
            case 6: {
                STResponse response6 = (STResponse) obj;
                Intrinsics.checkNotNullParameter(response6, "it");
                int httpStatus6 = response6.getHttpStatus();
                if (200 <= httpStatus6 && httpStatus6 < 400) {
                    // Reloads the list with no toast on success.
                    dialog.fetchBindList();
                } else {
                    Map<String, Object> server6 = response6.getServer();
                    Object msg6 = server6 != null ? server6.get("msg") : null;
                    if (msg6 instanceof String) {
                        str2 = (String) msg6;
                        obj2 = str2;
                    }
                    if (obj2 != null) {
                        ViewUtils.showError(str2);
                    }
                }
                return unit;
            }
            default: {
                STResponse response7 = (STResponse) obj;
                Intrinsics.checkNotNullParameter(response7, "it");
                int httpStatus7 = response7.getHttpStatus();
                if (200 <= httpStatus7 && httpStatus7 < 400) {
                    ToastUtils.show(dialog.getString(R.string.account_bind_success));
                    // Runs after the toast, so the message is queued before the dialog reacts to
                    // the login.
                    dialog.onLoginSucceeded();
                } else {
                    Map<String, Object> server7 = response7.getServer();
                    Object msg7 = server7 != null ? server7.get("msg") : null;
                    if (msg7 instanceof String) {
                        str2 = (String) msg7;
                        obj2 = str2;
                    }
                    if (obj2 != null) {
                        ViewUtils.showError(str2);
                    }
                }
                return unit;
            }
        }
    }
}
