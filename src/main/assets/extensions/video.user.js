// Run in every page (ExtensionWebView.loadPage): reports the page's video to the app's media bar
// (VideoTagDidLoad / VideoTagDidUpdate / VideoTagMetaInfo / VideoTagSrcInfo), follows its play
// actions, and for picture-in-picture streams the video to the player page over WebRTC
// (VideoCaptureStream, VideoCandidateRemote; answer and candidates come back as page events).
(function () {
  if (window.__stayVideoUserJs) return;
  window.__stayVideoUserJs = true;
  const webViewId = typeof __stay_webViewContext !== 'undefined' ? __stay_webViewContext.id : '';
  let video = null;
  let peer = null;

  function flow(type, data) {
    __stay_native.postFlowEvent(webViewId, type, data === undefined ? '' : JSON.stringify(data));
  }

  function attach(node) {
    if (video === node) return;
    video = node;
    __stay_native.postEvent('VideoTagDidAppend', '');
    flow('VideoTagDidLoad');
    ['play', 'pause', 'ended'].forEach(function (name) {
      node.addEventListener(name, function () { flow('VideoTagDidUpdate', { play: !node.paused }); });
    });
  }

  function scan() {
    const found = document.querySelector('video');
    if (found) attach(found);
  }

  new MutationObserver(scan).observe(document.documentElement, { childList: true, subtree: true });
  document.addEventListener('DOMContentLoaded', scan);

  window.addEventListener('stay.sendVideoProb', function () {
    if (!video) return;
    flow('VideoTagMetaInfo', { title: document.title, width: video.videoWidth || 0, height: video.videoHeight || 0, duration: video.duration || 0, currentTime: video.currentTime || 0, play: !video.paused });
  });
  window.addEventListener('stay.sendVideoFetchSrc', function () {
    if (video) flow('VideoTagSrcInfo', { url: video.currentSrc || video.src || '', title: document.title });
  });
  window.addEventListener('stay.sendVideoAction', function (event) {
    const detail = event.detail || {};
    if (!video) return;
    if (detail.name === 'play') video.play();
    else if (detail.name === 'pause') video.pause();
    else if (detail.name === 'playbackRate') video.playbackRate = detail.playbackRate;
  });

  window.addEventListener('stay.sendPipStart', function () {
    if (!video || !video.captureStream) return;
    peer = new RTCPeerConnection();
    video.captureStream().getTracks().forEach(function (track) { peer.addTrack(track); });
    peer.onicecandidate = function (event) {
      if (event.candidate) __stay_native.postFlowEvent(webViewId, 'VideoCandidateRemote', JSON.stringify(event.candidate));
    };
    peer.createOffer().then(function (offer) {
      return peer.setLocalDescription(offer).then(function () { flow('VideoCaptureStream', { type: offer.type, sdp: offer.sdp }); });
    });
  });
  window.addEventListener('stay.sendWebRTCRemoteAnswer', function (event) {
    if (peer) peer.setRemoteDescription({ type: 'answer', sdp: event.detail });
  });
  window.addEventListener('stay.sendWebRTCAddRemoteIceCandidate', function (event) {
    if (peer) peer.addIceCandidate(JSON.parse(event.detail));
  });
  window.addEventListener('stay.sendPipEnd', function () {
    if (peer) peer.close();
    peer = null;
  });
})();
