define([], function () {
  'use strict';

  /** Field editor for a boolean value: one plain input holding the value. */
  function BooleanEditor() {}

  BooleanEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'checkbox';
    this.input.checked = value === true;
    dom.appendChild(this.input);
  };

  BooleanEditor.prototype.read = function () {
    return this.input.checked;
  };

  return BooleanEditor;
});
