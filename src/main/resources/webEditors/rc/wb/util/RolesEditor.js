define([], function () {
  'use strict';

  /** Field editor for a roles value: one plain input holding the value. */
  function RolesEditor() {}

  RolesEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  RolesEditor.prototype.read = function () {
    return this.input.value;
  };

  return RolesEditor;
});
