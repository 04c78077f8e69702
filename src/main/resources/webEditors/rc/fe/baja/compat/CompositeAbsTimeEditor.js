define([], function () {
  'use strict';

  /** Field editor for a abs time value: one plain input holding the value. */
  function CompositeAbsTimeEditor() {}

  CompositeAbsTimeEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  CompositeAbsTimeEditor.prototype.read = function () {
    return this.input.value;
  };

  return CompositeAbsTimeEditor;
});
