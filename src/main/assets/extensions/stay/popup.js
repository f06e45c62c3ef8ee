// Popup of the built-in extension: the user's scripts for the current page, each with its switch
// and its menu commands.
(function () {
  const extensionId = chrome.runtime.id;
  const list = document.getElementById('scripts');
  const names = {};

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
    names[item.uuid] = name;
    return li;
  }

  // The page's content script keeps each script's GM_registerMenuCommand entries; a button runs one in the page.
  function addMenuCommands(tabId, menuCommands) {
    Object.keys(names).forEach(function (uuid) {
      ((menuCommands || {})[uuid] || []).forEach(function (command) {
        const button = document.createElement('button');
        button.textContent = command.caption;
        button.addEventListener('click', function () {
          chrome.tabs.sendMessage(tabId, { origin: 'popup', operate: 'execRegisterMenuCommand', id: command.id }, function () {});
        });
        names[uuid].appendChild(button);
      });
    });
  }

  chrome.tabs.getCurrent().then(function (tab) {
    chrome.runtime.sendNativeMessage(extensionId, { type: 'background/v2/getPopupFiles', url: tab ? tab.url : '' }, function (response) {
      const body = (response && response.body) || {};
      const items = [].concat(body.activated || [], body.stopped || [], body.whiteEnabled || []);
      items.forEach(function (item) { list.appendChild(row(item)); });
      document.getElementById('empty').hidden = items.length > 0;
      chrome.tabs.query({ active: true }, function (tabs) {
        if (tabs && tabs[0]) chrome.tabs.sendMessage(tabs[0].id, { origin: 'popup', operate: 'getMenuCommands' }, function (menuCommands) {
          addMenuCommands(tabs[0].id, menuCommands);
        });
      });
    });
  });
})();
