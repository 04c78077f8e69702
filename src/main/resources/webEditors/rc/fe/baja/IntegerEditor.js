define([], function () {
  'use strict';

  /** Field editor for a integer value: one plain input holding the value. */
  function IntegerEditor() {}

  IntegerEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'number';
    this.input.value = String(value);
    dom.appendChild(this.input);
  };

  IntegerEditor.prototype.read = function () {
    return Number(this.input.value);
  };

  return IntegerEditor;
});
