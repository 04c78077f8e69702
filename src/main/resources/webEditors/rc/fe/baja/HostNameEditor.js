define([], function () {
  'use strict';

  /** Field editor for a host name value: one plain input holding the value. */
  function HostNameEditor() {}

  HostNameEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  HostNameEditor.prototype.read = function () {
    return this.input.value;
  };

  return HostNameEditor;
});
