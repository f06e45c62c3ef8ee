// Content script of the built-in extension, run in every page: asks the app to inject the user's
// scripts that match this page (ExtensionApiHandler "background/v2/runInjectFiles" builds the GM_*
// code and runs it in this web view) and answers read mode with the page's article.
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
