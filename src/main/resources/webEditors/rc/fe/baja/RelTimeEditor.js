define([], function () {
  'use strict';

  /** Field editor for a rel time value: one plain input holding the value. */
  function RelTimeEditor() {}

  RelTimeEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  RelTimeEditor.prototype.read = function () {
    return this.input.value;
  };

  return RelTimeEditor;
});
