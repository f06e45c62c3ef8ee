/*
 * Runs the membership subscription screen with WeChat payment. onCreate tints the status bar,
 * creates and registers the WeChat API object in wxApi, and requests the membership product list
 * from /payment/membership-products, with PaymentResponseHandler mode 0 taking the reply and an
 * error-logging callback taking failures. It also launches a coroutine that collects WeChat pay
 * events through WechatPayCollector. initViews wires the icon and link listeners, styles the
 * membership button from the user's plan and shows the loading indicator. Delayed payment-status
 * checks go through mainHandler, whose pending work is dropped in onDestroy.
 */
package com.zennodor.stay.ui.module.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.a0_2;

import app.account.bind.PaymentResponseHandler;
import app.account.bind.PaymentStatusTask;
import app.account.bind.SubscribeClickListener;
import app.account.bind.WechatPayCollector;

import app.tabs2.BaseActivity;

import androidx.viewbinding.ViewBinding;

import app.callbacks.ErrorLoggingLambda;

import com.zennodor.stay.ui.widget.STActivityIndicatorView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import coroutines.CoroutineScopeKt;

import databinding.ActivitySubscribeBinding;

import app.ui.dialog.DialogLauncher;

import http.HttpClient;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import membership.HandoffStates;

import api.ApiClient;

import account.user.UserSession;

import collections.EmptyMap;

import app.window.SystemBarHelper;

import app.web.BlockPageConfig;
import app.web.EventBus;

public final class SubscribeActivity extends BaseActivity {
   public static final int DEFAULT_STATE = 0;
   public IWXAPI wxApi;
   public String orderId;
   public String paymentProductId;
   public DialogLauncher productRepository;
   /**
    * Bound to the main looper, so PaymentStatusTask and any other posted work run on the UI
    * thread, where view updates are allowed.
    */
   public final Handler mainHandler = new Handler(Looper.getMainLooper());

   @Override
   public final void initViews() {
      ActivitySubscribeBinding binding = (ActivitySubscribeBinding) this.getBinding();
      // The integer picks the listener's action: 0 for the icon button, 1 for the link text and 2
      // for an active member's membership button.
      SubscribeClickListener iconListener = new SubscribeClickListener(this, 0);
      binding.iconButton.setOnClickListener(iconListener);
      ActivitySubscribeBinding binding1 = (ActivitySubscribeBinding) this.getBinding();
      SubscribeClickListener linkListener = new SubscribeClickListener(this, 1);
      binding1.linkText.setOnClickListener(linkListener);
      this.updateMembershipButton();
      ((ActivitySubscribeBinding) this.getBinding()).loadingIndicator.showLoading();
   }

   @Override
   public final ViewBinding createBinding() {
      // Each result of b_2.n is null-checked in order, and id is updated before each call, so when
      // one comes back null the exception names that exact view; the LinearLayout and
      // RelativeLayout are only checked for presence and are not stored in the binding.
      View view = this.getLayoutInflater().inflate(2131492918, null, false);
      int id = 2131296588;
      STActivityIndicatorView loadingIndicator = (STActivityIndicatorView) b_2.n(view, 2131296588);
      if (loadingIndicator != null) {
         id = 2131296608;
         ImageView iconButton = (ImageView) b_2.n(view, 2131296608);
         if (iconButton != null) {
            id = 2131296612;
            ImageView secondIcon = (ImageView) b_2.n(view, 2131296612);
            if (secondIcon != null) {
               id = 2131296727;
               if ((LinearLayout) b_2.n(view, 2131296727) != null) {
                  id = 2131296944;
                  if ((RelativeLayout) b_2.n(view, 2131296944) != null) {
                     id = 2131297228;
                     TextView firstText = (TextView) b_2.n(view, 2131297228);
                     if (firstText != null) {
                        id = 2131297237;
                        TextView secondText = (TextView) b_2.n(view, 2131297237);
                        if (secondText != null) {
                           id = 2131297282;
                           TextView linkText = (TextView) b_2.n(view, 2131297282);
                           if (linkText != null) {
                              id = 2131297298;
                              TextView membershipButton = (TextView) b_2.n(view, 2131297298);
                              if (membershipButton != null) {
                                 return new ActivitySubscribeBinding((RelativeLayout) view, loadingIndicator, iconButton,
                                         secondIcon, firstText, secondText, linkText, membershipButton);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric id into its full resource name, such as package:id/name,
      // for the error message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Each call posts a new PaymentStatusTask (mode 1) to run one second later; calls are not
    * merged, so two calls queue two tasks.
    */
   public final void scheduleDelayedUpdate() {
      this.mainHandler.postDelayed(new PaymentStatusTask(this, 1), 1000L);
   }

   public final void updateMembershipButton() {
      // Objects.equals treats a null plan as not active, so a user with no plan gets the inactive
      // styling: drawables and padding are cleared, a fixed background, colour and text are set,
      // and the click listener is removed so taps do nothing.
      if (!Objects.equals(UserSession.getInstance().plan, HandoffStates.ACTIVE)) {
         ((ActivitySubscribeBinding) this.getBinding()).membershipButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
         ((ActivitySubscribeBinding) this.getBinding()).membershipButton.setPadding(0, 0, 0, 0);
         ((ActivitySubscribeBinding) this.getBinding()).membershipButton.setBackgroundResource(2131231330);
         ActivitySubscribeBinding binding = (ActivitySubscribeBinding) this.getBinding();
         int color = this.getColor(2131099782);
         binding.membershipButton.setTextColor(color);
         ((ActivitySubscribeBinding) this.getBinding()).membershipButton.setText(2131821163);
         ((ActivitySubscribeBinding) this.getBinding()).membershipButton.setOnClickListener(null);
      } else {
         // Active members keep the button's existing drawables, padding and text; only the text
         // colour changes and the mode 2 listener is attached.
         ActivitySubscribeBinding binding = (ActivitySubscribeBinding) this.getBinding();
         int color = this.getColor(2131100524);
         binding.membershipButton.setTextColor(color);
         ActivitySubscribeBinding binding1 = (ActivitySubscribeBinding) this.getBinding();
         SubscribeClickListener listener = new SubscribeClickListener(this, 2);
         binding1.membershipButton.setOnClickListener(listener);
      }
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      SystemBarHelper.setStatusBarColor(this, this.getColor(2131099705));
      IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
      // Stored before registration so other members of this activity can reach the same API object
      // through wxApi.
      this.wxApi = api;
      api.registerApp("YOUR_WECHAT_APP_ID");
      HttpClient client = ApiClient.client;
      // The request sends no parameters; PaymentResponseHandler mode 0 receives the reply and
      // ErrorLoggingLambda kind 15 receives the failure.
      ApiClient.request("/payment/membership-products", EmptyMap.INSTANCE, new PaymentResponseHandler(this, 0), new ErrorLoggingLambda(15), 4);
      ConcurrentHashMap flows = EventBus.flows;
      CoroutineScopeKt.launch(a0_2.f(this), null, (scope, c) -> new WechatPayCollector(this, this).observeWechatPay((kotlin.coroutines.Continuation) c), 3);
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Runs on every resume, not just the first, and writes a static flag, so any code reading
      // BlockPageConfig.blockEnabled sees blocking switched off.
      BlockPageConfig.blockEnabled = Boolean.FALSE;
   }

   @Override
   public final void onDestroy() {
      // A null token removes every pending callback and message, so a delayed PaymentStatusTask
      // cannot run after the activity is gone.
      this.mainHandler.removeCallbacksAndMessages(null);
      super.onDestroy();
   }
}
