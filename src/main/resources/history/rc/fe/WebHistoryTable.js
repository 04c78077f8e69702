define([], function () {
  'use strict';

  /** A table of the history records it is given: one row a record, one column a field. */
  function WebHistoryTable() {}

  WebHistoryTable.prototype.render = function (dom, records) {
    var table = document.createElement('table');
    var columns = records.length ? Object.keys(records[0]) : [];
    var head = table.insertRow();
    columns.forEach(function (c) {
      head.appendChild(document.createElement('th')).textContent = c;
    });
    records.forEach(function (record) {
      var row = table.insertRow();
      columns.forEach(function (c) {
        row.insertCell().textContent = String(record[c]);
      });
    });
    dom.appendChild(table);
    return table;
  };

  return WebHistoryTable;
});
