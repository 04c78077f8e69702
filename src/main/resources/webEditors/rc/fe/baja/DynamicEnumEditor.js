define([], function () {
  'use strict';

  /** Field editor for a dynamic enum value: one plain input holding the value. */
  function DynamicEnumEditor() {}

  DynamicEnumEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  DynamicEnumEditor.prototype.read = function () {
    return this.input.value;
  };

  return DynamicEnumEditor;
});
