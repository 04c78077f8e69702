define([], function () {
  'use strict';

  /** Field editor for a abs time range value: one plain input holding the value. */
  function AbsTimeRangeEditor() {}

  AbsTimeRangeEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  AbsTimeRangeEditor.prototype.read = function () {
    return this.input.value;
  };

  return AbsTimeRangeEditor;
});
