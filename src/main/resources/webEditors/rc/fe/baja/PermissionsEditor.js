define([], function () {
  'use strict';

  /** Field editor for a permissions value: one plain input holding the value. */
  function PermissionsEditor() {}

  PermissionsEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  PermissionsEditor.prototype.read = function () {
    return this.input.value;
  };

  return PermissionsEditor;
});
