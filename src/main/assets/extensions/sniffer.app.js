// Sniffer script bundled with the app, used while none has been downloaded (files/sniffer): lists
// the media the page plays.
(function () {
  function collect() {
    var found = [];
    document.querySelectorAll('video, audio, video source, audio source').forEach(function (el) {
      var src = el.currentSrc || el.src;
      if (src && found.indexOf(src) < 0) { found.push(src); }
    });
    return found.map(function (src) {
      return { type: /\.m3u8(\?|$)/.test(src) ? 'm3u8' : 'video', downloadUrl: src, websiteUrl: location.href, title: document.title };
    });
  }
  window.__staySniffer = { collect: collect };
})();
