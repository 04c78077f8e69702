define([], function () {
  'use strict';

  /** Field editor for a facets value: one plain input holding the value. */
  function FacetsEditor() {}

  FacetsEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  FacetsEditor.prototype.read = function () {
    return this.input.value;
  };

  return FacetsEditor;
});
