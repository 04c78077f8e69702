define([], function () {
  'use strict';

  /** Field editor for a page size value: one plain input holding the value. */
  function PageSizeEditor() {}

  PageSizeEditor.prototype.load = function (dom, value) {
    this.input = document.createElement('input');
    this.input.type = 'text';
    this.input.value = value === undefined || value === null ? '' : String(value);
    dom.appendChild(this.input);
  };

  PageSizeEditor.prototype.read = function () {
    return this.input.value;
  };

  return PageSizeEditor;
});
