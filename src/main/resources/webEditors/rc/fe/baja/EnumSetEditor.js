define([], function () {
  'use strict';

  /** Field editor for a enum set value: one plain input holding the value. */
  function EnumSetEditor() {}

  EnumSetEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  EnumSetEditor.prototype.read = function () {
    return this.input.value;
  };

  return EnumSetEditor;
});
