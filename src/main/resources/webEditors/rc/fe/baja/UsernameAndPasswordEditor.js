define([], function () {
  'use strict';

  /** Field editor for a username and password value: one plain input holding the value. */
  function UsernameAndPasswordEditor() {}

  UsernameAndPasswordEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  UsernameAndPasswordEditor.prototype.read = function () {
    return this.input.value;
  };

  return UsernameAndPasswordEditor;
});
