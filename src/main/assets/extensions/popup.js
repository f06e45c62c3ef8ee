// Set up in an installed extension's popup (OtherPopupWebView): POST bodies are handed to the app (popupHookFetch) before the request,
// so that the view's request interception can send them on, and dropped after it.
(function () {
  var fetch0 = window.fetch;
  window.fetch = function (input, init) {
    var url = new URL(typeof input === 'string' ? input : input.url, location.href).href;
    var body = init && init.body;
    if (init && String(init.method || 'GET').toUpperCase() === 'POST' && typeof body === 'string') {
      __stay_native.popupHookFetch(url, body, null);
      return fetch0.call(window, input, init).finally(function () { __stay_native.popupDeleteFetch(url); });
    }
    return fetch0.call(window, input, init);
  };
})();
