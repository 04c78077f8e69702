define([], function () {
  'use strict';

  /** Field editor for a override value: one plain input holding the value. */
  function OverrideEditor() {}

  OverrideEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  OverrideEditor.prototype.read = function () {
    return this.input.value;
  };

  return OverrideEditor;
});
