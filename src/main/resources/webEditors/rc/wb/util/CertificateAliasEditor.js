define([], function () {
  'use strict';

  /** Field editor for a certificate alias value: one plain input holding the value. */
  function CertificateAliasEditor() {}

  CertificateAliasEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  CertificateAliasEditor.prototype.read = function () {
    return this.input.value;
  };

  return CertificateAliasEditor;
});
