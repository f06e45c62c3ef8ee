// Page side of the extension bridge. Runs after the bootstrap that ExtensionRegistry.buildInjectedScript
// writes (__stay_webViewContext, __stay_global, __stay_iframeMap). Every chrome.* call becomes
// __stay_native.msgSend(webView, extension, api, method, [args as JSON]); Java calls back with
// __extensions[extensionId].jsMsgSend(functionId, params) inside __windows[extensionId].
var __windows = window.__windows || {};
var __extensions = window.__extensions || {};
window.__windows = __windows;
window.__extensions = __extensions;

var __stay_builtin_id = 'hpbebebpjajeiadiakgckpahmhkbkpoa';

// What the injected hooks call as __capability.native.postEvent(type, data).
var __capability = window.__capability || {
  native: {
    postEvent: function (type, data) {
      var payload = typeof data === 'string' ? data : JSON.stringify(data || {});
      if (type === 'webpageClick') {
        var ext = __extensions[__stay_builtin_id];
        if (ext) ext.call('runtime', 'sendNativeMessage', [__stay_builtin_id,
          { type: 'webpageClick', tabId: __stay_webViewContext.numberId, url: (data || {}).url }, function () {}]);
      } else if (['VideoCandidateRemote', 'VideoCandidateLocal', 'VideoRemoteAnswer', 'VideoSnapshot', 'SendMetaInfo',
        'VideoTagDidAppend', 'sendLongPressImage', 'sendLongPressLink'].indexOf(type) >= 0) {
        __stay_native.postEvent(type, payload);
      } else {
        __stay_native.postFlowEvent(__stay_webViewContext.id, type, payload);
      }
    }
  }
};
window.__capability = __capability;

// A window of its own for an installed extension's content scripts: reads fall through to the
// page's window, writes stay in the sandbox.
function __createSandboxObject() {
  var own = {};
  return new Proxy(window, {
    get: function (target, key) {
      if (key in own) return own[key];
      var value = target[key];
      return typeof value === 'function' && !/^[A-Z]/.test(String(key)) ? value.bind(target) : value;
    },
    set: function (target, key, value) { own[key] = value; return true; },
    has: function (target, key) { return key in own || key in target; }
  });
}

// How each method reaches Java: d<n> returns the value at once, p<n> sends n arguments and
// answers through callback and promise, c<n> puts the callback at argument n.
var __stay_api_methods = {
  'runtime': { getURL: 'd1', getManifest: 'd0', connect: 'd2', sendMessage: 'c2', sendNativeMessage: 'c2' },
  'storage.local': { get: 'p1', set: 'p1', remove: 'p1' },
  'storage.sync': { get: 'p1', set: 'p1', remove: 'p1' },
  'storage.session': { get: 'p1', set: 'p1', remove: 'p1' },
  'tabs': { get: 'p1', executeScript: 'p2', captureVisibleTab: 'c2', query: 'c1', create: 'c1', getCurrent: 'p0',
    connect: 'd2', getSelected: 'c1', sendMessage: 'c4', remove: 'c1', update: 'c2', reload: 'c2' },
  'alarms': { create: 'p2', get: 'p1', clear: 'p1' },
  'browserAction': { setBadgeText: 'p1' },
  'i18n': { getMessage: 'd2', getUILanguage: 'd0', getAcceptLanguages: 'p0', detectLanguage: 'p1' },
  'downloads': { download: 'p2' },
  'webNavigation': { getAllFrames: 'p1' },
  'idle': { queryState: 'p0' },
  'scripting': { registerContentScripts: 'p1', unregisterContentScripts: 'p1', executeScript: 'c1', insertCSS: 'c1' },
  'windows': { create: 'p1', getCurrent: 'p1' },
  'commands': { getAll: 'p0' },
  'action': { setBadgeText: 'p1', setBadgeBackgroundColor: 'p1', setIcon: 'p1', setPopup: 'p1' },
  'cookies': { get: 'p1', getAll: 'p1', set: 'p1' },
  'permissions': { contains: 'p1', request: 'p1', getAll: 'p0' },
  'tts': { getVoices: 'c0', stop: 'p0', speak: 'c2', pause: 'p0', resume: 'p0' },
  'offscreen': { createDocument: 'p1', hasDocument: 'p0', closeDocument: 'p0' }
};
var __stay_api_events = {
  'runtime': ['onMessage', 'onConnect', 'onInstalled'],
  'storage': ['onChanged'],
  'storage.local': ['onChanged'], 'storage.sync': ['onChanged'], 'storage.session': ['onChanged'],
  'tabs': ['onActivated', 'onCreated', 'onUpdated', 'onRemoved', 'onReplaced'],
  'alarms': ['onAlarm'], 'downloads': ['onChanged'], 'cookies': ['onChanged'], 'action': ['onClicked'],
  'webNavigation': ['onCommitted', 'onCompleted', 'onHistoryStateUpdated'],
  'webRequest': ['onBeforeRequest', 'onHeadersReceived', 'onCompleted']
};

class __extension_cls {
  constructor(extensionContext, webViewContext) {
    this.extensionContext = extensionContext;
    this.webViewContext = webViewContext;
    this.functions = {};
    this.nextFunctionId = 0;
  }

  // A value as JsValueCodec reads it: undefined, null and functions travel as tagged objects.
  boxingJSValue(value) {
    if (value === undefined) return { __jsSpecialType: 'undefined' };
    if (value === null) return { __jsSpecialType: 'null' };
    if (typeof value === 'function') {
      var id = 'fn:' + (this.nextFunctionId++) + ':' + Math.random().toString(36).substring(2, 8);
      this.functions[id] = value;
      return { __jsSpecialType: 'function', __data: { id: id, extensionId: this.extensionContext.id,
        webViewId: this.webViewContext.id, iframeId: window.__stay_iframeId || 0 } };
    }
    return value;
  }

  unboxingJSValue(value) {
    if (value && typeof value === 'object') {
      if (value.__jsSpecialType === 'undefined') return undefined;
      if (value.__jsSpecialType === 'null') return null;
      if (value.__isNativeFunction && value.id) return __stay_nativeFunction(value.extensionId, value.id);
      for (var key in value) value[key] = this.unboxingJSValue(value[key]);
    }
    return value;
  }

  call(api, method, args) {
    var boxed = [];
    for (var i = 0; i < args.length; i++) boxed.push(JSON.stringify(this.boxingJSValue(args[i])));
    var result = __stay_native.msgSend(JSON.stringify({ id: this.webViewContext.id }),
      JSON.stringify({ id: this.extensionContext.id, name: this.extensionContext.name }), api, method, boxed);
    try {
      return this.unboxingJSValue(JSON.parse(result));
    } catch (e) {
      return undefined;
    }
  }

  // Java runs a callback or listener that was handed over as a function.
  jsMsgSend(functionId, params) {
    var fn = this.functions[functionId];
    if (!fn) return undefined;
    var args = [];
    for (var i = 0; params && i < params.length; i++) args.push(this.unboxingJSValue(params[i]));
    return fn.apply(null, args);
  }

  method(api, name, spec) {
    var self = this;
    var mode = spec[0];
    var count = parseInt(spec.substring(1), 10);
    return function () {
      var args = Array.prototype.slice.call(arguments);
      var callback = args.length && typeof args[args.length - 1] === 'function' ? args.pop() : null;
      if (api === 'tabs' && name === 'sendMessage') args.unshift(self.webViewContext.id);
      if (api === 'scripting' && name === 'executeScript' && args[0] && typeof args[0].func === 'function') {
        args[0] = Object.assign({}, args[0], { func: String(args[0].func) });
      }
      if (api === 'downloads' && name === 'download') args.unshift(self.webViewContext.id);
      if (api === 'tts' && name === 'speak') args = [args[0], args[1]];
      if (api === 'storage.local' || api === 'storage.sync' || api === 'storage.session') {
        if (name === 'get' && args.length === 0) args = [null];
      }
      if (mode === 'd') return self.call(api, name, args.slice(0, count));
      if (mode === 'p') {
        var value = self.call(api, name, args.slice(0, count));
        if (callback) callback(value);
        return Promise.resolve(value);
      }
      return new Promise(function (resolve) {
        var sent = args.slice(0, count);
        while (sent.length < count) sent.push(undefined);
        sent.push(function (result) {
          if (callback) callback(result);
          resolve(result);
        });
        if (api === 'tts' && name === 'speak') sent.push((args[1] || {}).onEvent);
        self.call(api, name, sent);
      });
    };
  }

  event(api) {
    var self = this;
    return {
      addListener: function (fn) { self.call(api, 'addListener', [fn]); },
      removeListener: function (fn) { self.call(api, 'removeListener', [fn]); },
      hasListener: function (fn) { return !!self.call(api, 'hasListener', [fn]); }
    };
  }

  browser() {
    if (this.browserObject) return this.browserObject;
    var root = {};
    var api, name, path, node, i;
    var namespaces = Object.keys(__stay_api_methods).concat(Object.keys(__stay_api_events));
    for (i = 0; i < namespaces.length; i++) {
      api = namespaces[i];
      path = api.split('.');
      node = root;
      for (var j = 0; j < path.length; j++) node = node[path[j]] = node[path[j]] || {};
      var methods = __stay_api_methods[api] || {};
      for (name in methods) node[name] = this.method(api, name, methods[name]);
      var events = __stay_api_events[api] || [];
      for (var k = 0; k < events.length; k++) node[events[k]] = this.event(api + '.' + events[k]);
    }
    root.runtime.id = this.extensionContext.id;
    root.runtime.lastError = undefined;
    root.windows.WINDOW_ID_CURRENT = 0;
    root.tabs.TAB_ID_NONE = -1;
    this.browserObject = root;
    return root;
  }
}

// A Java function handed to the page (a reply function, a port's postMessage).
function __stay_nativeFunction(extensionId, id) {
  return function () {
    var ext = __extensions[extensionId];
    var boxed = [];
    for (var i = 0; i < arguments.length; i++) {
      var param = arguments[i];
      boxed.push(typeof param === 'string' ? param : JSON.stringify(ext ? ext.boxingJSValue(param) : param));
    }
    __stay_native.nativeFunctionCall('', extensionId, id, boxed);
  };
}

if (typeof __stay_global !== 'undefined') {
  __stay_global.__boxingJSValue = function (value, extensionId) { return __extensions[extensionId].boxingJSValue(value); };
  __stay_global.__jsMsgSend = function (extensionId, id, params) { return __extensions[extensionId].jsMsgSend(id, params); };
}

// Java asks for a blob's data (page event 18: chrome.downloads.download of a blob: URL, a page's blob
// download, a background's fetch): read it as a data: URL and hand it back with what came along.
window.addEventListener('stay.sendBlobUrl', function (event) {
  var detail = event.detail || {};
  fetch(detail.blobUrl).then(function (response) { return response.blob(); }).then(function (blob) {
    var reader = new FileReader();
    reader.onload = function () { __stay_native.blobUrlData(detail.blobUrl, blob.type, reader.result, detail.extra || ''); };
    reader.readAsDataURL(blob);
  });
});

// In a frame: callbacks that Java posts to the frames (JsFunction with an iframeId).
window.addEventListener('message', function (event) {
  var data = event.data || {};
  if (data.type !== 'stay-iframe-jsMsgSend' || data.iframeId !== window.__stay_iframeId) return;
  var ext = __extensions[data.extensionId];
  if (!ext) return;
  var params = (data.params || []).map(function (p) {
    return p && p.__isNativeFunction ? __stay_nativeFunction(p.extensionId, p.id) : p;
  });
  ext.jsMsgSend(data.id, params);
});
