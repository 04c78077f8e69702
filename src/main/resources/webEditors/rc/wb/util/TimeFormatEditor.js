define([], function () {
  'use strict';

  /** Field editor for a time format value: one plain input holding the value. */
  function TimeFormatEditor() {}

  TimeFormatEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  TimeFormatEditor.prototype.read = function () {
    return this.input.value;
  };

  return TimeFormatEditor;
});
