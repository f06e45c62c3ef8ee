// Runs an MV3 service worker inside the background page (OtherBackgroundWebView): the worker
// globals it expects, importScripts read through __stay_native.backgroundImportScript, and POST
// bodies handed to the app (backgroundHookFetch) so that its request interception can send them.
(function () {
  var extensionId = __stay_extensionContext.id;
  window.self = window;
  window.importScripts = function () {
    for (var i = 0; i < arguments.length; i++) {
      var code = __stay_native.backgroundImportScript(extensionId, String(arguments[i]));
      if (code) (0, eval)(code);
    }
  };
  window.skipWaiting = function () { return Promise.resolve(); };
  window.clients = {
    claim: function () { return Promise.resolve(); },
    matchAll: function () { return Promise.resolve([]); }
  };
  window.registration = { scope: location.href, active: null, unregister: function () { return Promise.resolve(true); } };

  var fetch0 = window.fetch;
  window.fetch = function (input, init) {
    var url = new URL(typeof input === 'string' ? input : input.url, location.href).href;
    var body = init && init.body;
    if (init && String(init.method || 'GET').toUpperCase() === 'POST' && typeof body === 'string') {
      __stay_native.backgroundHookFetch(url, body, null);
      return fetch0.call(window, input, init).finally(function () { __stay_native.backgroundDeleteFetch(url); });
    }
    return fetch0.call(window, input, init);
  };
})();
