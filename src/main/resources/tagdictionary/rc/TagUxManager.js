define([], function () {
  'use strict';

  /** Tag manager: the tags the tagging RPCs serve, one row each, name, dictionary and whether it is valid here. */
  function TagUxManager() {}

  TagUxManager.prototype.load = function (dom, value) {
    var table = document.createElement('table');
    (value || []).forEach(function (tag) {
      var row = table.insertRow();
      row.insertCell().textContent = tag.n;
      row.insertCell().textContent = tag.d;
      row.insertCell().textContent = tag.iv ? 'valid' : '';
    });
    dom.appendChild(table);
  };

  return TagUxManager;
});
