define([], function () {
  'use strict';

  /** Property sheet: one row per property, name and value. */
  function PropertySheet() {}

  PropertySheet.prototype.load = function (dom, value) {
    var table = document.createElement('table');
    Object.keys(value || {}).forEach(function (key) {
      var row = table.insertRow();
      row.insertCell().textContent = key;
      row.insertCell().textContent = String(value[key]);
    });
    dom.appendChild(table);
  };

  return PropertySheet;
});
