define([], function () {
  'use strict';

  /** Multi sheet: one row per property the components share, name and value. */
  function MultiSheet() {}

  MultiSheet.prototype.load = function (dom, value) {
    var table = document.createElement('table');
    Object.keys(value || {}).forEach(function (key) {
      var row = table.insertRow();
      row.insertCell().textContent = key;
      row.insertCell().textContent = String(value[key]);
    });
    dom.appendChild(table);
  };

  return MultiSheet;
});
