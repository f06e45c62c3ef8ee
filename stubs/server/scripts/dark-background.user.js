// ==UserScript==
// @name         Dark Background
// @namespace    https://scripts.stub.example/dark-background
// @version      0.3.0
// @description  Gives pages a dark background and light text.
// @author       Stay stand-in
// @match        *://*/*
// @run-at       document-start
// @grant        GM_addStyle
// ==/UserScript==
GM_addStyle('html, body { background: #111 !important; color: #ddd !important; }');
