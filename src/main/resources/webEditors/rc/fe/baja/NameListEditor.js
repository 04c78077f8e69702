define([], function () {
  'use strict';

  /** Field editor for a name list value: one plain input holding the value. */
  function NameListEditor() {}

  NameListEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  NameListEditor.prototype.read = function () {
    return this.input.value;
  };

  return NameListEditor;
});
