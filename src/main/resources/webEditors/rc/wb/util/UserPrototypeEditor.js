define([], function () {
  'use strict';

  /** Field editor for a user prototype value: one plain input holding the value. */
  function UserPrototypeEditor() {}

  UserPrototypeEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  UserPrototypeEditor.prototype.read = function () {
    return this.input.value;
  };

  return UserPrototypeEditor;
});
