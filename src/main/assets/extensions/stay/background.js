// Background script of the built-in extension: answers the messages that the GM_* functions of
// the injected userscripts send with chrome.runtime.sendMessage({origin: 'content', operate}).
// Values live in this extension's storage.local under _<uuid>_<key>; requests and the rest go to
// the app through chrome.runtime.sendNativeMessage (ExtensionApiHandler).
const extensionId = chrome.runtime.id;
const savedTabs = {};

function nativeMessage(message, callback) {
  chrome.runtime.sendNativeMessage(extensionId, message, function (response) {
    callback(response ? response.body : undefined);
  });
}

function copyText(text) {
  const area = document.createElement('textarea');
  area.value = text;
  document.body.appendChild(area);
  area.select();
  document.execCommand('copy');
  area.remove();
}

chrome.runtime.onMessage.addListener(function (message, sender, sendResponse) {
  if (!message || message.origin !== 'content') return false;
  const tabId = sender && sender.tab ? sender.tab.id : -1;
  switch (message.operate) {
    case 'background/v2/storage.local.set':
      chrome.storage.local.set(message.keys, function () { sendResponse({}); });
      break;
    case 'background/v2/storage.local.remove':
    case 'background/v3/storage.local.remove':
      chrome.storage.local.remove(message.keys, function () { sendResponse({}); });
      break;
    case 'background/v2/xmlhttpRequest':
      nativeMessage({ type: 'background/v2/xmlhttpRequest', details: message.details }, function (response) {
        const port = chrome.tabs.connect(tabId, { name: message.xhrPortName });
        const failed = !response || response.event === 'onerror';
        const names = failed ? ['onerror', 'onloadend'] : ['onreadystatechange', 'onload', 'onloadend'];
        names.forEach(function (name) {
          port.postMessage({ name: name, response: response || { readyState: 4, status: 0 } });
        });
      });
      sendResponse({});
      break;
    case 'background/v2/openInTab':
      chrome.tabs.create({ url: message.url }, function (tab) { sendResponse(tab); });
      break;
    case 'background/v2/closeTab':
      chrome.tabs.remove(message.tabId != null ? message.tabId : tabId, function () { sendResponse({}); });
      break;
    case 'background/v2/getTab':
      sendResponse(savedTabs[tabId] || {});
      break;
    case 'background/v2/getTabs':
      sendResponse(savedTabs);
      break;
    case 'background/v2/saveTab':
      savedTabs[tabId] = message.tab;
      sendResponse({});
      break;
    case 'background/v2/setClipboard':
      copyText(String(message.data));
      sendResponse({ success: true });
      break;
    case 'background/v2/getCookies':
      chrome.cookies.getAll(message.details || {}, function (cookies) { sendResponse({ cookies: cookies }); });
      break;
    case 'background/v2/setCookies':
      chrome.cookies.set(message.details || {}, function () { sendResponse({}); });
      break;
    case 'background/v2/removeCookies':
      sendResponse({ error: 'not supported' });
      break;
    default:
      return false;
  }
  return true;
});
