define([], function () {
  'use strict';

  /** Field editor for a type spec value: one plain input holding the value. */
  function TypeSpecEditor() {}

  TypeSpecEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  TypeSpecEditor.prototype.read = function () {
    return this.input.value;
  };

  return TypeSpecEditor;
});
