// Popup of the built-in extension: the user's scripts for the current page, each with its switch.
(function () {
  const extensionId = chrome.runtime.id;
  const list = document.getElementById('scripts');

  function row(item) {
    const li = document.createElement('li');
    const name = document.createElement('span');
    name.textContent = item.metadata.name;
    const toggle = document.createElement('input');
    toggle.type = 'checkbox';
    toggle.checked = !!item.activated;
    toggle.addEventListener('change', function () {
      chrome.runtime.sendNativeMessage(extensionId, { type: 'setScriptActive', uuid: item.uuid, active: toggle.checked }, function () {});
    });
    li.appendChild(name);
    li.appendChild(toggle);
    return li;
  }

  chrome.tabs.getCurrent().then(function (tab) {
    chrome.runtime.sendNativeMessage(extensionId, { type: 'background/v2/getPopupFiles', url: tab ? tab.url : '' }, function (response) {
      const body = (response && response.body) || {};
      const items = [].concat(body.activated || [], body.stopped || [], body.whiteEnabled || []);
      items.forEach(function (item) { list.appendChild(row(item)); });
      document.getElementById('empty').hidden = items.length > 0;
    });
  });
})();
