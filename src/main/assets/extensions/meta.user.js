// Run in every page (ExtensionWebView.loadPage): on stay.sendFetchMeta, the page's description,
// preview image and icon go to the app (SendMetaInfo -> FetchMetaDidFinish).
(function () {
  if (window.__stayMetaUserJs) return;
  window.__stayMetaUserJs = true;

  function absolute(href) {
    try { return new URL(href, location.href).href; } catch (e) { return href; }
  }

  window.addEventListener('stay.sendFetchMeta', function () {
    const meta = { siteUrl: location.href, title: document.title };
    document.querySelectorAll('meta').forEach(function (element) {
      const name = element.getAttribute('name') || element.getAttribute('property');
      const content = element.getAttribute('content');
      if (name === 'description' || name === 'og:description') meta.description = content;
      else if (name === 'og:image') meta.imageUrl = absolute(content);
    });
    let size = -1;
    document.querySelectorAll('link[rel~="icon"], link[rel^="apple-touch-icon"]').forEach(function (link) {
      const match = (link.getAttribute('sizes') || '').match(/\d+/);
      const s = match ? parseInt(match[0], 10) : 0;
      if (s > size) { size = s; meta.faviconUrl = absolute(link.getAttribute('href')); }
    });
    meta.faviconUrl = meta.faviconUrl || location.origin + '/favicon.ico';
    __stay_native.postEvent('SendMetaInfo', JSON.stringify(meta));
  });
})();
