define([], function () {
  'use strict';

  /** Composite editor: the properties of a struct, one row each. */
  function CompositeEditor() {}

  CompositeEditor.prototype.load = function (dom, value) {
    var table = document.createElement('table');
    Object.keys(value || {}).forEach(function (key) {
      var row = table.insertRow();
      row.insertCell().textContent = key;
      row.insertCell().textContent = String(value[key]);
    });
    dom.appendChild(table);
  };

  return CompositeEditor;
});
