define([], function () {
  'use strict';

  /** Field editor for a ord list value: one plain input holding the value. */
  function OrdListEditor() {}

  OrdListEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  OrdListEditor.prototype.read = function () {
    return this.input.value;
  };

  return OrdListEditor;
});
