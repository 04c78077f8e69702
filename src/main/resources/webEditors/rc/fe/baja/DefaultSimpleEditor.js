define([], function () {
  'use strict';

  /** Field editor for a default simple value: one plain input holding the value. */
  function DefaultSimpleEditor() {}

  DefaultSimpleEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  DefaultSimpleEditor.prototype.read = function () {
    return this.input.value;
  };

  return DefaultSimpleEditor;
});
