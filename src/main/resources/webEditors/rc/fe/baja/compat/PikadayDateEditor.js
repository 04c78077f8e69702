define([], function () {
  'use strict';

  /** Field editor for a date value: one plain input holding the value. */
  function PikadayDateEditor() {}

  PikadayDateEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  PikadayDateEditor.prototype.read = function () {
    return this.input.value;
  };

  return PikadayDateEditor;
});
