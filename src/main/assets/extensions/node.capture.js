// Appended to the page script (PageScriptInjector): on stay.sendCaptureFrame, the frame the page's
// video shows goes to the app as a PNG data URL (VideoSnapshot).
(function () {
  if (window.__stayNodeCapture) return;
  window.__stayNodeCapture = true;
  window.addEventListener('stay.sendCaptureFrame', function () {
    const video = document.querySelector('video');
    if (!video || !video.videoWidth) return;
    const canvas = document.createElement('canvas');
    canvas.width = video.videoWidth;
    canvas.height = video.videoHeight;
    canvas.getContext('2d').drawImage(video, 0, 0);
    try {
      __stay_native.postEvent('VideoSnapshot', canvas.toDataURL('image/png'));
    } catch (e) {
      console.log('stay capture', e);
    }
  });
})();
