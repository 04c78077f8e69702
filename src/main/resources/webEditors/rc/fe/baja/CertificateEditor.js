define([], function () {
  'use strict';

  /** Field editor for a certificate value: one plain input holding the value. */
  function CertificateEditor() {}

  CertificateEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  CertificateEditor.prototype.read = function () {
    return this.input.value;
  };

  return CertificateEditor;
});
