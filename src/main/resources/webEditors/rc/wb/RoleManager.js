define([], function () {
  'use strict';

  /** Role manager: the roles of the role service, one line each. */
  function RoleManager() {}

  RoleManager.prototype.load = function (dom, value) {
    var list = document.createElement('ul');
    (value || []).forEach(function (item) {
      var li = document.createElement('li');
      li.textContent = item.name;
      list.appendChild(li);
    });
    dom.appendChild(list);
  };

  return RoleManager;
});
