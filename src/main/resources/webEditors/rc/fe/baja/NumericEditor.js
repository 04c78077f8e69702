define([], function () {
  'use strict';

  /** Field editor for a numeric value: one plain input holding the value. */
  function NumericEditor() {}

  NumericEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'number';
    this.input.value = String(value);
    dom.appendChild(this.input);
  };

  NumericEditor.prototype.read = function () {
    return Number(this.input.value);
  };

  return NumericEditor;
});
