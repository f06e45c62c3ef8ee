// Runs first in the video parser's web view (VideoParserWebView): once the sniffer script finds
// media in the page, the list goes to the app (__video_parser_native.postMessage('stayapp')),
// which opens the quality sheet.
(function () {
  var sent = false;
  function report() {
    if (sent || !window.__staySniffer) return;
    var items = window.__staySniffer.collect();
    if (items.length) {
      sent = true;
      __video_parser_native.postMessage('stayapp', JSON.stringify(items));
    }
  }
  var timer = setInterval(function () {
    report();
    if (sent) clearInterval(timer);
  }, 500);
  document.addEventListener('DOMContentLoaded', report);
})();
