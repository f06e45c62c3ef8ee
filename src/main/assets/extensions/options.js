// Set up in an extension's options page (OptionsWebView): POST bodies are handed to the app (optionsHookFetch) before the request,
// so that the view's request interception can send them on, and dropped after it.
(function () {
  var fetch0 = window.fetch;
  window.fetch = function (input, init) {
    var url = new URL(typeof input === 'string' ? input : input.url, location.href).href;
    var body = init && init.body;
    if (init && String(init.method || 'GET').toUpperCase() === 'POST' && typeof body === 'string') {
      __stay_native.optionsHookFetch(url, body, null);
      return fetch0.call(window, input, init).finally(function () { __stay_native.optionsDeleteFetch(url); });
    }
    return fetch0.call(window, input, init);
  };
})();

// The options page wraps the extension's chrome object with this; it logs each call by name.
function createLoggingProxy(target, path) {
  path = path || 'chrome';
  return new Proxy(target, {
    get: function (obj, key) {
      var value = obj[key];
      if (typeof value === 'function') {
        return function () {
          console.log(path + '.' + String(key));
          return value.apply(obj, arguments);
        };
      }
      return value && typeof value === 'object' ? createLoggingProxy(value, path + '.' + String(key)) : value;
    }
  });
}
