define([], function () {
  'use strict';

  /** Type config editor: the config entries the type config RPC serves, one row each, name and value. */
  function TypeConfigEditor() {}

  TypeConfigEditor.prototype.load = function (dom, value) {
    var table = document.createElement('table');
    ((value && value.config) || []).forEach(function (entry) {
      var row = table.insertRow();
      row.insertCell().textContent = entry.displayName || entry.key;
      row.insertCell().textContent = entry.value ? entry.value.v : '';
    });
    dom.appendChild(table);
  };

  return TypeConfigEditor;
});
