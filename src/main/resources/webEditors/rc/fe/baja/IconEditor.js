define([], function () {
  'use strict';

  /** Field editor for a icon value: one plain input holding the value. */
  function IconEditor() {}

  IconEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  IconEditor.prototype.read = function () {
    return this.input.value;
  };

  return IconEditor;
});
