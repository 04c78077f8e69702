define([], function () {
  'use strict';

  /** A button labelled "Refresh" that asks the page around it to refresh, by a bubbling "refresh" event. */
  function RefreshButton() {}

  RefreshButton.prototype.render = function (dom) {
    var button = document.createElement('button');
    button.textContent = 'Refresh';
    button.addEventListener('click', function () {
      button.dispatchEvent(new CustomEvent('refresh', { bubbles: true }));
    });
    dom.appendChild(button);
    return button;
  };

  return RefreshButton;
});
