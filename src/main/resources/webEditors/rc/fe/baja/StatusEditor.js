define([], function () {
  'use strict';

  /** Field editor for a status value: one plain input holding the value. */
  function StatusEditor() {}

  StatusEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  StatusEditor.prototype.read = function () {
    return this.input.value;
  };

  return StatusEditor;
});
