define([], function () {
  'use strict';

  /** Field editor for a days of week bits value: one plain input holding the value. */
  function DaysOfWeekBitsEditor() {}

  DaysOfWeekBitsEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  DaysOfWeekBitsEditor.prototype.read = function () {
    return this.input.value;
  };

  return DaysOfWeekBitsEditor;
});
