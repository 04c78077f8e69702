define([], function () {
  'use strict';

  /** Field editor for a status value value: one plain input holding the value. */
  function StatusValueEditor() {}

  StatusValueEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  StatusValueEditor.prototype.read = function () {
    return this.input.value;
  };

  return StatusValueEditor;
});
