define([], function () {
  'use strict';

  /** Field editor for a permissions grid value: one plain input holding the value. */
  function PermissionsGridEditor() {}

  PermissionsGridEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  PermissionsGridEditor.prototype.read = function () {
    return this.input.value;
  };

  return PermissionsGridEditor;
});
