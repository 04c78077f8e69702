define([], function () {
  'use strict';

  /** Field editor for a string value: one plain input holding the value. */
  function RelevantStringEditor() {}

  RelevantStringEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  RelevantStringEditor.prototype.read = function () {
    return this.input.value;
  };

  return RelevantStringEditor;
});
