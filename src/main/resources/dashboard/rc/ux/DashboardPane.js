define([], function () {
  'use strict';

  /** A pane that shows the dashboard data it is given, as JSON. */
  function DashboardPane() {}

  DashboardPane.prototype.render = function (dom, value) {
    var pre = document.createElement('pre');
    pre.textContent = JSON.stringify(value, null, 2);
    dom.appendChild(pre);
    return pre;
  };

  return DashboardPane;
});
