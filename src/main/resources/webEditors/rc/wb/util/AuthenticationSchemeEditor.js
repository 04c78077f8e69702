define([], function () {
  'use strict';

  /** Field editor for a authentication scheme value: one plain input holding the value. */
  function AuthenticationSchemeEditor() {}

  AuthenticationSchemeEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  AuthenticationSchemeEditor.prototype.read = function () {
    return this.input.value;
  };

  return AuthenticationSchemeEditor;
});
