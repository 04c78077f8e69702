define([], function () {
  'use strict';

  /** Field editor for a frozen enum value: one plain input holding the value. */
  function FrozenEnumEditor() {}

  FrozenEnumEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  FrozenEnumEditor.prototype.read = function () {
    return this.input.value;
  };

  return FrozenEnumEditor;
});
