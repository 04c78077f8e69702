define([], function () {
  'use strict';

  /** Field editor for a confirm password value: one plain input holding the value. */
  function ConfirmPasswordEditor() {}

  ConfirmPasswordEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'password';
    this.input.value = '';
    dom.appendChild(this.input);
  };

  ConfirmPasswordEditor.prototype.read = function () {
    return this.input.value;
  };

  return ConfirmPasswordEditor;
});
