// Content script of the built-in extension, run in every page: asks the app to inject the user's
// scripts that match this page (ExtensionApiHandler "background/v2/runInjectFiles" builds the GM_*
// code and runs it in this web view), carries the scripts' menu commands to and from the popup and
// answers read mode with the page's article.
(function () {
  const extensionId = chrome.runtime.id;
  const isTop = window.top === window;

  chrome.runtime.sendNativeMessage(extensionId, {
    type: 'background/v2/runInjectFiles',
    url: location.href,
    isTop: isTop,
    webViewId: __stay_webViewContext.id
  }, function () {});

  if (!isTop) return;

  // GM_registerMenuCommand: the injected scripts announce their commands (an unregister comes
  // without an id); the popup asks for them per script uuid and has a chosen one run in the page.
  const menuCommands = {};
  window.addEventListener('contentScriptMessage', function (event) {
    const detail = event.detail || {};
    if (detail.group !== 'script' || detail.operate !== 'registerMenuCommand') return;
    const commands = (menuCommands[detail.uuid] || []).filter(function (c) { return c.caption !== detail.dto.caption; });
    if (detail.dto.id) commands.push(detail.dto);
    menuCommands[detail.uuid] = commands;
  });
  chrome.runtime.onMessage.addListener(function (message, sender, sendResponse) {
    if (!message || message.origin !== 'popup') return false;
    if (message.operate === 'execRegisterMenuCommand') {
      window.dispatchEvent(new CustomEvent('contentScriptMessage', {
        detail: { group: 'content', operate: 'execRegisterMenuCommand', dto: { id: message.id } }
      }));
    }
    sendResponse(menuCommands);
    return true;
  });

  window.addEventListener('stay.readmode', function () {
    const body = document.body;
    if (!body) return;
    const author = document.querySelector('meta[name="author"]');
    const main = document.querySelector('article') || document.querySelector('main') || body;
    chrome.runtime.sendNativeMessage(extensionId, {
      type: 'readModeArticle',
      article: {
        title: document.title,
        byline: author ? author.getAttribute('content') : '',
        content: main.innerHTML,
        textContent: main.innerText || main.textContent || '',
        lang: document.documentElement.lang || ''
      }
    }, function () {});
  });
})();
