define([], function () {
  'use strict';

  /** Field editor for a ord chooser value: one plain input holding the value. */
  function OrdChooser() {}

  OrdChooser.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  OrdChooser.prototype.read = function () {
    return this.input.value;
  };

  return OrdChooser;
});
