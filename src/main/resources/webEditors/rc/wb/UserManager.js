define([], function () {
  'use strict';

  /** User manager: the users of the user service, one line each. */
  function UserManager() {}

  UserManager.prototype.load = function (dom, value) {
    var list = document.createElement('ul');
    (value || []).forEach(function (item) {
      var li = document.createElement('li');
      li.textContent = item.name;
      list.appendChild(li);
    });
    dom.appendChild(list);
  };

  return UserManager;
});
