define([], function () {
  'use strict';

  /** Field editor for a user password value: one plain input holding the value. */
  function UserPasswordEditor() {}

  UserPasswordEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'password';
    this.input.value = '';
    dom.appendChild(this.input);
  };

  UserPasswordEditor.prototype.read = function () {
    return this.input.value;
  };

  return UserPasswordEditor;
});
