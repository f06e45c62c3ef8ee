// Stand-in for com.umeng.commonsdk.listener.OnGetOaidListener (Umeng common SDK, not served here): same callback.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
