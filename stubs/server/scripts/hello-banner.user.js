// ==UserScript==
// @name         Hello Banner
// @namespace    https://scripts.stub.example/hello-banner
// @version      1.0.0
// @description  Shows a small banner with the page title at the top of every page.
// @author       Stay stand-in
// @match        *://*/*
// @run-at       document-end
// @grant        none
// ==/UserScript==
(function () {
  var bar = document.createElement('div');
  bar.textContent = 'Hello from Stay: ' + document.title;
  bar.style.cssText = 'position:fixed;top:0;left:0;right:0;padding:4px;background:#ffd;z-index:99999;font:12px sans-serif';
  document.body.appendChild(bar);
})();
