define([], function () {
  'use strict';

  /** Field editor for a time range value: one plain input holding the value. */
  function TimeRangeEditor() {}

  TimeRangeEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  TimeRangeEditor.prototype.read = function () {
    return this.input.value;
  };

  return TimeRangeEditor;
});
