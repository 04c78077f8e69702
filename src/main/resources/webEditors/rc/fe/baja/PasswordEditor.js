define([], function () {
  'use strict';

  /** Field editor for a password value: one plain input holding the value. */
  function PasswordEditor() {}

  PasswordEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'password';
    this.input.value = '';
    dom.appendChild(this.input);
  };

  PasswordEditor.prototype.read = function () {
    return this.input.value;
  };

  return PasswordEditor;
});
