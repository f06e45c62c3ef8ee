// Run in every page (ExtensionWebView.loadPage): asks the app whether handoff is on for this user
// (stay.handoff; the answer comes back as the stay.handoff page event) and, when it is, hands the
// page over (stay.handoff.commit) once it has loaded.
(function () {
  if (window.top !== window || window.__stayHandoffUserJs) return;
  window.__stayHandoffUserJs = true;
  const webViewId = typeof __stay_webViewContext !== 'undefined' ? __stay_webViewContext.id : '';

  window.addEventListener('stay.handoff', function (event) {
    const detail = event.detail || {};
    if (!detail.enabled) return;
    __stay_native.postFlowEvent(webViewId, 'stay.handoff.commit', '');
  });

  window.addEventListener('load', function () {
    __stay_native.postFlowEvent(webViewId, 'stay.handoff', '');
  });
})();
