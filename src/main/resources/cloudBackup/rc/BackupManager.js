define([], function () {
  'use strict';

  /**
   * The cloud backup manager: a list of the backups it is given and one command, "Backup", that
   * asks the page to make a backup, by a bubbling "backup" event.
   */
  function BackupManager() {}

  BackupManager.prototype.render = function (dom, backups) {
    var button = document.createElement('button');
    button.textContent = 'Backup';
    button.addEventListener('click', function () {
      button.dispatchEvent(new CustomEvent('backup', { bubbles: true }));
    });
    var list = document.createElement('ul');
    backups.forEach(function (backup) {
      list.appendChild(document.createElement('li')).textContent = String(backup);
    });
    dom.appendChild(button);
    dom.appendChild(list);
    return list;
  };

  return BackupManager;
});
