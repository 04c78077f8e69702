define([], function () {
  'use strict';

  /** A button labelled "Save" that asks the page around it to save, by a bubbling "save" event. */
  function SaveButton() {}

  SaveButton.prototype.render = function (dom) {
    var button = document.createElement('button');
    button.textContent = 'Save';
    button.addEventListener('click', function () {
      button.dispatchEvent(new CustomEvent('save', { bubbles: true }));
    });
    dom.appendChild(button);
    return button;
  };

  return SaveButton;
});
