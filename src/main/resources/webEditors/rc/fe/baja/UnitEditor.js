define([], function () {
  'use strict';

  /** Field editor for a unit value: one plain input holding the value. */
  function UnitEditor() {}

  UnitEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  UnitEditor.prototype.read = function () {
    return this.input.value;
  };

  return UnitEditor;
});
